/*
 * Maps an integer upload-option code to the limits on an uploaded image: reminder texts, a maximum
 * file size in bytes, and minimum or maximum width and height in pixels. Callers pass the same
 * code to each method, so the checks and the shown text describe one case. A code that no switch
 * case matches yields an empty string or 0. The message methods cover codes 0 to 9 and 23, while
 * the size and dimension methods also cover 21 and 22.
 */
package com.huantansheng.easyphotos.utils;

public class ThirdPartyMag {
    public static String getDialogRemindMsg(int thirdPartyOption) {
        // Each text has an embedded newline so the resolution limits start on a second line; codes
        // 21, 22 and any unknown code give an empty string.
        switch (thirdPartyOption) {
            case 0: //头像
                return "仅支持图像大小不超过3M，分辨率\n大于100×100像素，小于2000×2000像素。";
            case 1: //封面
                return "仅支持图像大小不超过3M，分辨率\n小于4000×4000像素。";
            case 2: //详情
                return "仅支持图像大小不超过3M，分辨率\n大于32×32像素，小于1280×1280像素。";
            // For code 3 the text matches the numeric limits: getSize 3145728 bytes, getWidth 32
            // to 1920, getHeith 32 to 1080.
            case 3: //晒单
                return "仅支持图像大小不超过3M，分辨率\n大于32×32像素，小于1920×1080像素。";
            case 4: //认证
                return "仅支持图像大小不超过3M，分辨率\n大于32×32像素，小于2048×2048像素。";
            case 5: //工商证明
                return "仅支持图像大小不超过3M，分辨率\n大于32×32像素，小于3000×3000像素。";
            case 6: //营业执照
                return "仅支持图像大小不超过3M，分辨率\n大于32×32像素，小于2000×2000像素。";
            case 7: //身份证
                return "仅支持图像大小不超过3M，分辨率\n大于64x64像素，小于3840x3840像素。";
            // Code 8 states "less than or equal to" limits, and its minimum width and height are
            // 0.
            case 8: //新首次支付
                return "仅支持图像大小不超过15M，分辨率\n小于等于4096*4096像素。";
            case 9: //个人简介
                return "仅支持图像大小不超过10M，分辨率\n大于32×32像素，小于10000×10000像素。";
            case 23: //小红书晒单
                return "仅支持图像大小不超过3.7M，分辨率\n大于32×32像素，小于2000×2000像素。";
            default:
                return "";
        }

    }

    /**
     * 0 头像
     * 1 封面
     * 2 详情
     * 3 晒单
     * 4 认证
     * 5.工商证明
     * 6.营业执照
     * 7.身份证
     * 8.
     * 21 小红书头像
     * 22 小红书认证
     * 23 小红书晒单
     *
     * @return 大小单位为B
     */

    public static int getSize(int thirdPartyOption) {
        // The values are bytes, as the @return says: 3 * 1024 * 1024 = 3145728 for the 3 MB group.
        long sizeKB = 0;

        switch (thirdPartyOption) {
            case 0: //头像
            case 1: //封面
            case 2: //详情
            case 3: //晒单
            case 4: //认证
            // Codes 5, 6, 7, 21 and 22 fall through with the commented codes above to share the 3
            // MB limit.
            case 5:
            case 6:
            case 7:
            case 21:
            case 22:
                sizeKB = 3 * 1024 * 1024;
                break;
            case 23: //晒单
                // 3840 * 1024 = 3932160 bytes, i.e. 3.75 MB, which the message texts show as 3.7M.
                sizeKB = 3840 * 1024;
                break;
            case 9:
                sizeKB = 10 * 1024 * 1024;
                break;
            case 8:
                sizeKB = 15 * 1024 * 1024;
                break;

        }
        // The largest value, 15 * 1024 * 1024 = 15728640, fits in an int, so the cast loses
        // nothing; unknown codes return 0.
        return (int) sizeKB;
    }


    /**
     * 0 头像
     * 1 封面
     * 2 详情
     * 3 晒单
     * 4 认证
     * 5.工商证明
     * 6.营业执照
     * 7.身份证
     * 8.新首次支付
     * 21 小红书头像
     * 22 小红书认证
     * 23 小红书晒单
     *
     * @param min 为 true 时返回最小宽度，否则返回最大宽度
     */
    public static int getWidth(int thirdPartyOption, boolean min) {
        // 0 is returned for unknown codes and as the minimum for codes 1 and 8, which have no
        // lower bound.
        int width = 0;

        switch (thirdPartyOption) {
            case 0: //头像
                if (min)
                    width = 100;
                else
                    width = 2000;
                break;
            case 1: //封面
                if (min)
                    width = 0;
                else {
                    width = 4000;
                }

                break;
            case 2: //详情
                if (min)
                    width = 32;
                else
                    width = 1280;
                break;
            // Code 3 is the only code whose maximum width (1920) differs from its maximum height
            // (1080 in getHeith); all minimums match between width and height.
            case 3: //晒单
                if (min)
                    width = 32;
                else
                    width = 1920;
                break;
            case 4: //认证
                if (min)
                    width = 32;
                else
                    width = 2048;
                break;
            case 9:
                if (min)
                    width = 32;
                else
                    width = 10000;
                break;
            case 5:
                if (min)
                    width = 32;
                else
                    width = 3000;
                break;
            case 6:
                if (min)
                    width = 32;
                else
                    width = 2000;
                break;
            case 7:
                if (min)
                    width = 64;
                else
                    width = 3840;
                break;
            case 8:
                if (min)
                    width = 0;
                else
                    width = 4096;
                break;
            // 21 and 22 share limits here and in getHeith but have no text in either message
            // method.
            case 21:
            case 22:
                if (min)
                    width = 32;
                else
                    width = 3000;
                break;
            case 23:
                if (min)
                    width = 32;
                else
                    width = 2000;
                break;
        }
        return width;
    }

    /**
     * 0 头像
     * 1 封面
     * 2 详情
     * 3 晒单
     * 4 认证
     * 5.工商证明
     * 6.营业执照
     * 7.身份证
     * 8.新首次支付
     * 9.个人简介
     * 21 小红书头像
     * 22 小红书认证
     * 23 小红书晒单
     *
     * @param min 为 true 时返回最小高度，否则返回最大高度
     */
    public static int getHeith(int thirdPartyOption, boolean min) {
        // Mirrors getWidth case for case, so a width and a height fetched with the same code and
        // flag form one bound, e.g. code 7 with min true gives 64×64.
        int height = 0;

        switch (thirdPartyOption) {
            case 0: //头像
                if (min)
                    height = 100;
                else
                    height = 2000;
                break;
            case 1: //封面
                if (min)
                    height = 0;
                else
                    height = 4000;

                break;
            case 2: //详情
                if (min)
                    height = 32;
                else
                    height = 1280;
                break;
            // The 1080 maximum here, against 1920 in getWidth, gives code 3 a landscape bound.
            case 3: //晒单
                if (min)
                    height = 32;
                else
                    height = 1080;
                break;
            case 4: //认证
                if (min)
                    height = 32;
                else
                    height = 2048;
                break;
            case 9:
                if (min)
                    height = 32;
                else
                    height = 10000;
                break;
            case 5:
                if (min)
                    height = 32;
                else
                    height = 3000;
                break;
            case 6:
                if (min)
                    height = 32;
                else
                    height = 2000;
                break;
            case 7:
                if (min)
                    height = 64;
                else
                    height = 3840;
                break;
            case 8:
                if (min)
                    height = 0;
                else
                    height = 4096;
                break;
            case 21:
            case 22:
                if (min)
                    height = 32;
                else
                    height = 3000;
                break;
            case 23:
                if (min)
                    height = 32;
                else
                    height = 2000;
                break;

        }
        return height;
    }

    /**
     * Covers the same codes as getDialogRemindMsg in a single line; codes 0 and 4 also state a
     * minimum face size, and the code 23 text gives only an upper resolution bound.
     */
    public static String getRemindMsg(int type) {
        // Starts empty so codes with no case, including 21 and 22, return an empty string.
        String msgInfoTop="";
        switch (type) {
            case 0://通用
                msgInfoTop="图像大小：小于3M。 图像分辨率：大于100×100，小于2000×2000，人脸占比大于60×60。";
                break;
            case 1://封面
                msgInfoTop="图片大小：小于3MB。 图片分辨率：小于4000×4000。";
                break;
            case 2://详情
                msgInfoTop="图片大小：小于3MB。 图片分辨率：分辨率大于32×32小于1280×1280。";
                break;
            case 3://晒单
                msgInfoTop="图像大小：不超过3M。 图像分辨率：大于32×32，小于1920×1080。";
                break;
            case 4://验证
                msgInfoTop="图像大小：小于3M。 图像分辨率：大于32×32，小于2048×2048，人脸占比大于64×64。";
                break;
            case 5://工商证明
                msgInfoTop="图片大小：小于3MB。 图片分辨率：分辨率大于32×32小于3000×3000。";
                break;
            case 6://营业执照
                msgInfoTop="图片大小：小于3MB。 图片分辨率：大于32x32，小于2000×2000。";
                break;
            case 7://身份证
                msgInfoTop="图片大小：小于3MB。 图片分辨率：分辨率大于64x64小于3840x3840。";
                break;
            case 8://新首次
                msgInfoTop="图片大小：小于等于15MB。 图片分辨率：分辨率小于等于4096*4096。";
                break;
            case 9://个人简介
                msgInfoTop="图片大小：小于10MB。 图片分辨率：大于32x32，小于10000×10000。";
                break;
            case 23://小红书晒单
                msgInfoTop="图片大小：小于3.7MB。 图片分辨率：小于2000×2000。";
                break;
        }

        return msgInfoTop;
    }
}
