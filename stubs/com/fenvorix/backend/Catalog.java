package com.fenvorix.backend;

/**
 * Stand-in backend data: the content the stand-in server ({@link BackendServer}) lists. Not the
 * real service's data: categories and tags with their ids and titles; the items of each list are
 * numbered from these, and their image, zip and video files are made by {@link Files}.
 * The two hex type ids are the ones the app names (TemplatesChileFragment), the three document ids
 * those of SplashVM's defaults.
 */
final class Catalog {
    private Catalog() {
    }

    static final String WALLPAPER = "cdc86bb7c7194f54811a86cec05e4850";
    static final String GREETINGS = "6b243cb9e844401c95086f19b872988c";
    static final String AVATAR = "avatar";
    /** Items per tag or type in the paged lists: one full page of 20 and a part page. */
    static final int ITEMS = 25;

    /** {typeId, tagId, title}: the tags of app/mito/u/tagList, the lists of queryList. */
    static final String[][] MITO_TAGS = {
            {WALLPAPER, "w-scenery", "风景"}, {WALLPAPER, "w-anime", "动漫"},
            {GREETINGS, "g-festival", "节日祝福"}, {GREETINGS, "g-birthday", "生日快乐"},
            {AVATAR, "a-couple", "情侣头像"}, {AVATAR, "a-cute", "可爱头像"}};
    /** {tagId, name}: app/aepsd/u/taglist; psdlist items alternate video and image. */
    static final String[][] MATERIAL_TAGS = {{"m-funny", "搞笑"}, {"m-holiday", "节日"}};
    /** {typeId, title}: app/bgimg/u/matTypeList; amtList items are templates and zip backgrounds. */
    static final String[][] BG_TYPES = {{"bg-scenery", "风景"}, {"bg-city", "城市"}};
    /** {typeId, title}: app/change/u/picTypeList; picList items are face templates. */
    static final String[][] FACE_TYPES = {{"f-ancient", "古风"}, {"f-modern", "时尚"}};
    /** {typeId, name}: app/heandimg/u/typeList; festivalTypeByList gives each 12 stickers. */
    static final String[][] STICKER_TYPES = {{"s-festival", "节日"}, {"s-cute", "可爱"}};
    /** {name, colorValue}: app/heandimg/u/pureColorList. */
    static final String[][] COLORS = {{"白色", "#FFFFFF"}, {"蓝色", "#438EDB"}, {"红色", "#D9001B"}, {"灰色", "#C8C8C8"}};
    /** {icoKey, typeId, typeName}: app/papersSpec/u/allTypeList. */
    static final String[][] ID_TYPES = {{"mjj_app", "p-common", "常用尺寸"}, {"mjj_app", "p-exam", "考试报名"}, {"mjj_app", "p-visa", "签证"}};
    /** {typeId, specName, widthMm, heightMm, widthPx, heightPx}: app/papersSpec/u/specList. */
    static final Object[][] ID_SPECS = {
            {"p-common", "一寸", 25, 35, 295, 413}, {"p-common", "二寸", 35, 49, 413, 579},
            {"p-common", "小一寸", 22, 32, 260, 378}, {"p-exam", "公务员考试", 25, 35, 295, 413},
            {"p-exam", "教师资格证", 30, 41, 360, 480}, {"p-visa", "美国签证", 51, 51, 600, 600}};
    /** {id, name, price, originalPrice, days (0: lifelong)}: app/mall/u/goodList. */
    static final Object[][] GOODS = {
            {"vip-month", "月度会员", "19.9", "39.9", 30}, {"vip-year", "年度会员", "68.0", "199.0", 365},
            {"vip-life", "永久会员", "128.0", "399.0", 0}};
    /** {id, title}: app/article/u/protocolList, shown by app/article/u/protocolDetail. */
    static final String[][] DOCUMENTS = {
            {"af550a4354f0415ba70e5ff565e4993e", "隐私政策"}, {"0b83df08e9d941948d13e264bbd126d6", "用户协议"},
            {"f0ab87fada6441499d17caed838ce0c2", "注销须知"}};
    /** {image file, title}: app/article/u/bannerList; a title names a Home tool or "vip". */
    static final String[][] BANNERS = {{"banner-vip.png", "vip"}, {"banner-cartoon.png", "photos_become_cartoons"},
            {"banner-ai.png", "AI_Painting"}};
    /** getapp: customer-service QQ numbers and e-mail. */
    static final String QQ1 = "800100001", QQ2 = "800100002", EMAIL = "service@xiuyan.example";
}
