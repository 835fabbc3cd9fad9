/*
 * Shows the editor's bottom menu when the rich editor loses focus and hides it when focus returns.
 * Both calls pass 200.
 */
package me.jingbin.richeditor.editrichview;

import android.os.Build;

class EditorFocusListener implements RichEditor1.OnFocusChangeListener {
    final SimpleRichEditor2 editor;

    EditorFocusListener(SimpleRichEditor2 editor) {
        this.editor = editor;
    }

    @Override
    public void onFocusChange(boolean hasFocus) {
        if (!hasFocus) {
            // Below KitKat, the menu is not shown again after focus is lost, but it is still
            // hidden when focus returns.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                this.editor.bottomMenu.show(200L);
            }
        } else {
            this.editor.bottomMenu.hide(200L);
        }
    }
}
