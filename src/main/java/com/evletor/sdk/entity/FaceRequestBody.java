/*
 * Plain holder for the fields of a face request: image, image_type, quality_control, action_type
 * and an optional target. Values are set only through the two constructors, and nothing here reads
 * them back.
 */
package com.evletor.sdk.entity;

public class FaceRequestBody {
    private String image;
    private String image_type;
    private String quality_control;
    private String action_type;
    private String target;

    public FaceRequestBody(String image, String image_type, String quality_control, String action_type) {
        this.image = image;
        this.image_type = image_type;
        this.quality_control = quality_control;
        this.action_type = action_type;
    }

    /**
     * Same as the four-argument constructor but also fills target; the shorter one leaves target
     * null.
     */
    public FaceRequestBody( String image, String image_type, String quality_control, String action_type, String target) {
        this.image = image;
        this.image_type = image_type;
        this.quality_control = quality_control;
        this.action_type = action_type;
        this.target = target;
    }

}
