/*
 * Copies selection-state changes onto the editor's bottom menu. A change from A to B marks the
 * item selected, and a change from B to A clears it.
 */
package me.jingbin.richeditor.editrichview;

class EditorTransHandler implements SelectController.StatesTransHandler {
    final SimpleRichEditor2 editor;

    EditorTransHandler(SimpleRichEditor2 editor) {
        this.editor = editor;
    }

    @Override
    public void handleA2B(long itemId) {
        // Ids of zero or below are ignored, so no menu item changes for them.
        if (itemId > 0) {
            this.editor.bottomMenu.setItemSelected(itemId, true);
        }
    }

    @Override
    public void handleB2A(long itemId) {
        if (itemId > 0) {
            this.editor.bottomMenu.setItemSelected(itemId, false);
        }
    }
}
