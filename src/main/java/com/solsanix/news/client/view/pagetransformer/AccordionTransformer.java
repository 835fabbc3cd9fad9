package com.solsanix.news.client.view.pagetransformer;

/**
 * The app's name for com.pelsaria.cutomwiget.pagetransformer.AccordionTransformer.
 */
public class AccordionTransformer extends com.pelsaria.cutomwiget.pagetransformer.AccordionTransformer {
}
