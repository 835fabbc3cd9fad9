/*
 * Checks that both DocumentUtil copies ask for the MIME type of the chosen document kind. The
 * com.example copy returns its create-document intent, while the com.module copy starts that
 * intent from an activity.
 */
package com.example.commonutil.file;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DocumentUtilTest {

    @Test
    public void createFileAsksForTheDocumentsConcreteType() {
        Intent intent = DocumentUtil.createFile(DocumentUtil.DocumentType.TxtDocuments, "notes.txt");
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, intent.getAction());
        assertEquals("text/plain", intent.getType());
    }

    @Test
    public void moduleCopyCreateFileAsksForTheDocumentsConcreteType() {
        // The module copy starts the intent itself, so it needs a fully set-up activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.module.commonutil.file.DocumentUtil.createFile(activity, 1,
                com.module.commonutil.file.DocumentUtil.DocumentType.PdfDocuments, "report");
        // The started intent is read back from the activity's shadow, and only its type is
        // compared.
        assertEquals("application/pdf", shadowOf(activity).getNextStartedActivity().getType());
    }
}
