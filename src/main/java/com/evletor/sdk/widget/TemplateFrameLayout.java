package com.evletor.sdk.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evletor.sdk.entity.TemplateEntity;

import java.io.File;

/**
 * The canvas of the image-template editor: BackgroupFrameLayout with a template made of one
 * picture (the background, with the person laid over all of it) and an optional front picture on
 * top. The front layer takes no touches, so the person under it can still be moved. replaceBg
 * puts a picture of the user's as the background.
 */
public class TemplateFrameLayout extends BackgroupFrameLayout {

    /** Tag of the front layer: above 10, so deleteOtherImage removes it with the background. */
    private static final int FRONT_TAG = 102;
    /**
     * Kept above the parent's 600 ms, so the front view is added after the person and drawn over
     * it.
     */
    private static final long FRONT_DELAY_MS = 700;

    private String person;
    /** Counts rebuilds, so that a front layer due from an older template is not added. */
    private int generation;

    public TemplateFrameLayout(Context context) {
        super(context);
    }

    public TemplateFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addMView(String localPerson) {
        // Any front layer still pending from an earlier template is dropped.
        generation++;
        person = localPerson;
        super.addMView(localPerson);
    }

    /** files[0] is the template picture, files[1] (if any) its front layer or null. */
    public void addMView(String[] files, String localPerson) {
        // Taken when the rebuild starts. The delayed task compares it to tell whether this
        // template is still current.
        final int gen = ++generation;
        person = localPerson;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the size of files[0]. No pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(files[0], options);
        File bg = new File(files[0]);
        // The one picture is given as two entries, kinds 0 and 1, both spanning it whole from 0,0.
        TemplateEntity[] list = {
                new TemplateEntity(bg.getName(), 0, 0, 0, options.outWidth, options.outHeight),
                new TemplateEntity(bg.getName(), 1, 0, 0, options.outWidth, options.outHeight)};
        // The parent takes the folder and the file name separately.
        super.addMView(list, bg.getParent(), localPerson);
        // A null or absent files[1] leaves the template without a front layer.
        if (files.length > 1 && files[1] != null) {
            final String front = files[1];
            // After the person layer, which the parent adds 600 ms after the background.
            postDelayed(() -> {
                if (gen == generation) {
                    addFront(front);
                }
            }, FRONT_DELAY_MS);
        }
    }

    private void addFront(String front) {
        ImageView frontView = new ImageView(getContext());
        // Picture-sized and centred, so it lines up with the background below.
        LayoutParams params = new LayoutParams(getImageWidth(), getImageHeight());
        params.gravity = Gravity.CENTER;
        frontView.setLayoutParams(params);
        frontView.setTag(FRONT_TAG);
        // override sizes the load to the picture, not to the source file.
        Glide.with(getContext()).load(front).override(getImageWidth(), getImageHeight()).into(frontView);
        addView(frontView);
    }

    /** Puts the picture at path behind the person, in place of the template. */
    public void replaceBg(String path) {
        if (path == null) {
            return;
        }
        // Only files[0] is passed, so a replaced background drops any front layer. The current
        // person is kept.
        addMView(new String[]{path}, person);
    }

    @Override
    public void replacePerson(String localPerson) {
        // Remembered so that a later replaceBg rebuilds with this person.
        person = localPerson;
        super.replacePerson(localPerson);
    }

    @Override
    public void deleteOtherImage() {
        // Also cancels a pending front layer.
        generation++;
        super.deleteOtherImage();
    }
}
