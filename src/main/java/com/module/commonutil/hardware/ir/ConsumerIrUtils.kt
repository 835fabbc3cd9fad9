/*
 * Queries the system consumer IR service: one method reports whether an emitter exists, and the
 * other formats the emitter's carrier frequency ranges as a string.
 */
package com.module.commonutil.hardware.ir

import android.content.Context
import android.hardware.ConsumerIrManager

object ConsumerIrUtils {

    fun getCarrierFrequencies(context:Context):String{
        var msg="{";
        val mCIR = context.applicationContext.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager

        if (!mCIR.hasIrEmitter()) return "{}"
        val frequencies=mCIR.carrierFrequencies
        for (range in frequencies) {
            // Ranges are joined with no separator, so two ranges give
            // {[30000,40000][56000,56000]}.
            msg+="[${range.minFrequency},${range.maxFrequency}]";
        }
        msg+="}";
        return msg
    }

    fun hasIrEmitter(context:Context):Boolean{
        val mCIR = context.applicationContext.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
        return mCIR.hasIrEmitter()
    }

}
