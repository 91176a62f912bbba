// Stand-in for firebase-ml-vision's com.google.firebase.ml.vision.text.FirebaseVisionText (the registry does not serve firebase-ml-vision).
package com.google.firebase.ml.vision.text;

import java.util.List;

public class FirebaseVisionText {
    private final String text;
    private final List<TextBlock> textBlocks;

    public FirebaseVisionText(String text, List<TextBlock> textBlocks) {
        this.text = text;
        this.textBlocks = textBlocks;
    }

    public String getText() {
        return text;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    /**
     * A block here holds only its text, unlike the library's blocks, which also give their lines
     * and bounding box.
     */
    public static class TextBlock {
        private final String text;

        public TextBlock(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
