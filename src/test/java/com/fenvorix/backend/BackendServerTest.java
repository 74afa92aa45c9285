package com.fenvorix.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.zip.ZipInputStream;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The backend stand-in over HTTP, called as the app's OkHttp and Retrofit clients call it. */
public class BackendServerTest {
    private static BackendServer server;
    private static final OkHttpClient client = new OkHttpClient();

    @BeforeClass
    public static void start() throws IOException {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static String base() {
        return "http://127.0.0.1:" + server.port() + "/";
    }

    /** POSTs a form (key, value, ...) and decodes the Base64 JSON reply. */
    private static JsonObject post(String path, String... form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        try (Response response = client.newCall(new Request.Builder().url(base() + path).post(body.build()).build()).execute()) {
            return JsonParser.parseString(new String(Base64.getDecoder().decode(response.body().string()))).getAsJsonObject();
        }
    }

    private static boolean ok(JsonObject reply) {
        return reply.get("statusCode").getAsInt() == 1 && reply.get("success").getAsBoolean();
    }

    @Test
    public void phoneLoginChecksTheSmsCodeAndPurchasesStayUnpaid() throws IOException {
        assertFalse(ok(post("app/member/u/sendCode", "appexpId", "", "type", "3", "account", "")));
        assertFalse(ok(post("app/member/u/sendCode", "type", "3", "account", "123")));
        assertTrue(ok(post("app/member/u/sendCode", "type", "3", "account", "13800138000")));
        String code = server.smsCode("13800138000");
        assertFalse(ok(post("app/member/u/login_v1", "account", "13800138000", "pmentType", "ANDROID_test")));
        assertFalse(ok(post("app/member/u/validCode", "type", "3", "account", "13800138000", "code", "x" + code)));
        assertTrue(ok(post("app/member/u/validCode", "type", "3", "account", "13800138000", "code", code)));
        JsonObject user = post("app/member/u/login_v1", "account", "13800138000", "facilityId", "d").getAsJsonObject("data");
        String uid = user.get("uid").getAsString();
        assertEquals(0, user.get("isVip").getAsInt());

        JsonArray goods = post("app/mall/u/goodList", "goodsVersion", "1").getAsJsonArray("data");
        String goodsId = goods.get(0).getAsJsonObject().get("id").getAsString();
        assertTrue(post("app/mall/alipayGeneratOrder", "uid", uid, "goodsId", goodsId, "orderType", "0").get("data").getAsString().contains("out_trade_no="));
        assertTrue(post("app/mall/generatOrder", "uid", uid, "goodsId", goodsId).getAsJsonObject("data").has("prepayid"));
        assertFalse(ok(post("app/mall/generatOrder", "uid", uid, "goodsId", "none")));
        assertEquals(0, post("app/member/memberInfo", "uid", uid).getAsJsonObject("data").get("isVip").getAsInt());
        server.setVip("13800138000", 2, "");
        assertEquals(2, post("app/member/memberInfo", "uid", uid).getAsJsonObject("data").get("isVip").getAsInt());

        assertTrue(ok(post("app/member/logout", "uid", uid, "facilityId", "d")));
        assertFalse(ok(post("app/member/logout", "uid", uid)));
        assertTrue(ok(post("app/member/cancelled", "uid", uid)));
        assertFalse(ok(post("app/member/memberInfo", "uid", uid)));
    }

    @Test
    public void weChatCodeLogsInAndAppInfoGivesFlagAndContacts() throws IOException {
        String uid = post("app/member/u/login_v1", "code", "wx-1").getAsJsonObject("data").get("uid").getAsString();
        assertEquals(uid, post("app/member/u/login_v1", "code", "wx-1").getAsJsonObject("data").get("uid").getAsString());
        assertFalse(ok(post("app/member/u/login_v1", "facilityId", "d")));
        JsonObject app = post("app/member/u/getapp", "appexpId", "", "versionCode", "1").getAsJsonObject("data");
        assertEquals("1", app.get("useable").getAsString());
        assertEquals(Catalog.QQ1, app.getAsJsonObject("link").get("qq1").getAsString());
        String banner = post("app/article/u/bannerList").getAsJsonArray("data").get(0).getAsJsonObject().get("showImg").getAsString();
        try (Response image = client.newCall(new Request.Builder().url(base() + banner.substring(1)).build()).execute()) {
            assertEquals("image/png", image.header("Content-Type"));
        }
    }

    @Test
    public void listsArePagedAndFilteredByTheIdsSent() throws IOException {
        JsonArray tags = post("app/mito/u/tagList", "typeId", Catalog.WALLPAPER).getAsJsonArray("data");
        assertEquals(2, tags.size());
        String tag = tags.get(1).getAsJsonObject().get("id").getAsString();
        JsonObject page2 = post("app/mito/u/queryList", "tagId", tag, "typeId", Catalog.WALLPAPER, "pageNo", "2", "pageSize", "20").getAsJsonObject("data");
        assertEquals(5, page2.getAsJsonArray("list").size());
        assertTrue(page2.getAsJsonArray("dataList").get(0).getAsJsonObject().get("path").getAsString().contains(tag));
        assertEquals(0, post("app/mito/u/queryList", "tagId", tag, "typeId", Catalog.WALLPAPER, "pageNo", "3").getAsJsonObject("data").getAsJsonArray("dataList").size());
        assertEquals(0, post("app/mito/u/queryList", "tagId", tag, "typeId", Catalog.GREETINGS, "pageNo", "1").getAsJsonObject("data").getAsJsonArray("dataList").size());
        assertEquals(25, post("app/bgimg/u/amtList", "typeIds", "bg-city", "pageNo", "1", "pageSize", "200").getAsJsonObject("data").getAsJsonArray("dataList").size());
        assertEquals(3, post("appsystem/app/papersSpec/u/specList", "typeId", "p-common").getAsJsonArray("data").size());
        assertEquals(0, post("appsystem/app/papersSpec/u/allTypeList", "icoKey", "other").getAsJsonArray("data").size());
        JsonObject material = post("app/aepsd/u/psdlist", "tagId", "m-funny", "pageNo", "1", "pageSize", "30", "facilityId ", "")
                .getAsJsonObject("data").getAsJsonArray("dataList").get(0).getAsJsonObject();
        try (Response video = client.newCall(new Request.Builder().url(material.get("pathUrl").getAsString()).build()).execute()) {
            assertTrue(video.body().bytes().length > 1000);
        }
    }

    @Test
    public void templateZipHoldsTemplateJsonAndFixedHostsReachTheServer() throws IOException {
        String zip = post("app/bgimg/u/amtList", "typeId", "bg-scenery", "pageNo", "1", "pageSize", "20")
                .getAsJsonObject("data").getAsJsonArray("dataList").get(0).getAsJsonObject().get("zip").getAsString();
        try (Response response = client.newCall(new Request.Builder().url(zip).build()).execute();
             ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(response.body().bytes()))) {
            assertEquals("template.json", in.getNextEntry().getName());
        }
        server.listen("127.0.0.2", 80);
        try (Response colors = client.newCall(new Request.Builder()
                .url("http://api.colorlist.example/appManage/app/heandimg/u/pureColorList").build()).execute()) {
            String json = new String(Base64.getDecoder().decode(colors.body().string()));
            assertTrue(json.contains("\"colorValue\":\"#FFFFFF\""));
        }
    }
}
