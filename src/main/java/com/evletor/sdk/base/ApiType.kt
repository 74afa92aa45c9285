/*
 * Defines string identifiers for image-processing features as constants in the companion of a
 * source-only annotation class, and callers read them as ApiType.MEIJ_TYPE_* values.
 */
package com.evletor.sdk.base

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * SOURCE retention drops the annotation from compiled output, but the const values are inlined at
 * each use, so they stay usable.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ApiType {
    /**
     * Every value here is distinct, so each string maps to exactly one feature.
     */
    companion object{
        const val MEIJ_TYPE_BECOME_CARTOON = "photos_become_cartoons"  //照片变卡通
        const val MEIJ_TYPE_COLOUR = "black_and_white_coloring"        //黑白上色
        const val MEIJ_TYPE_DEFOGGING = "photo_defogging"              //图片去雾
        const val MEIJ_TYPE_AMPLIFY = "photo_amplify"                 //照片放大
        const val MEIJ_TYPE_AGE_SHIFT = "age_conversion"          //年龄转换
        const val MEIJ_TYPE_SEX_SHIFT = "gender_conversion"        //性别转换
        const val MEIJ_TYPE_BORDER = "photo_border"                 //照片美化边框
        const val MEIJ_TYPE_CHANGE_BACKGROUND = "change_background" //更换背景
        const val MEIJ_TYPE_PUZZLE = "one_click_puzzle"         //一键拼图
        const val MEIJ_TYPE_CHANGE_SIZE = "change_size"         //一键修改尺寸
        const val MEIJ_TYPE_FORM_CONV = "format_conversion"      //格式转换
        const val MEIJ_TYPE_REVISE_PICTURE = "revise_picture"     //图片修亮
        const val MEIJ_TYPE_HEAD_DAY = "head_day"            //头像日历
        const val MEIJ_TYPE_ERASE_PEN = "erase_pen"             //消除笔
        const val MEIJ_TYPE_PIC_COMP = "picture_compression"    //图片压缩
        const val MEIJ_TYPE_REPAIR = "old_photo_repair"          //老照片修复
        /**
         * Unlike most identifiers here, this value mixes upper and lower case. String comparison
         * is case-sensitive, so the exact spelling must be kept, as with AI_Painting.
         */
        const val MEIJ_TYPE_AI_PHOTO = "ID_Photo"           //AI证件照
        const val MEIJ_TYPE_CARTOON_AVATAR = "cartoon_avatar"       //漫画头像
        const val MEIJ_TYPE_PIC_MOVE = "picture_moves"//图片动起来
        const val MEIJ_TYPE_COLOR_ENHANCEMENT = "color_enhancement" //清晰画质
        const val MEIJ_TYPE_STYL_SHIFT = "stylistic_shifts"//风格转变
        const val MEIJ_TYPE_TRIPLE_COVER = "triple_cover"//三次元变二次元
        const val MEIJ_TYPE_AI_PAINTING= "AI_Painting"//AI绘画
    }
}
