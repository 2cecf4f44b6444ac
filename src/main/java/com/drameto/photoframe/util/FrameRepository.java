package com.drameto.photoframe.util;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Names shared by the screens: database nodes, the folders pictures are saved to under external
 * storage (My Creation lists the same folders), and the sticker drawables.
 */
public class FrameRepository {
    public static final String dualFramesPath = "dualframes";
    public static final String singleFramesPath = "singleframes";
    public static final String FRAMES_NODE = singleFramesPath;
    public static final String OVERLAY_NODE = "overlay";
    public static final String SCRATCHES_NODE = "scratches";
    public static final String BORDER_NODE = "border";

    public static final String DUAL_FOLDER = "DualPhotoFrame";
    public static final String FRAME_FOLDER = "SinglePhotoFrame";
    public static final String dualCategory = DUAL_FOLDER;
    public static final String singleCategory = FRAME_FOLDER;

    public static ArrayList<String> getStickerNames() {
        return new ArrayList<>(Arrays.asList("sticker1", "sticker2", "sticker3", "sticker4", "sticker5", "sticker6"));
    }
}
