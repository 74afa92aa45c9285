/*
 * Six constants naming face request kinds; they carry no data.
 */
package com.evletor.sdk.entity;

public enum FaceType {
    TO_KID, TO_OLD, TO_FEMALE, TO_MALE, V2_AGE, V2_GENDER
}
