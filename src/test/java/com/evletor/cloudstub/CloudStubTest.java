package com.evletor.cloudstub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aliyun.imageenhan20190930.models.MakeSuperResolutionImageAdvanceRequest;
import com.aliyun.imageseg20191230.models.GetAsyncJobResultRequest;
import com.aliyun.imageseg20191230.models.SegmentHDCommonImageAdvanceRequest;
import com.aliyun.teaopenapi.models.Config;
import com.aliyun.teautil.models.RuntimeOptions;
import com.evletor.sdk.aliyun.utils.AuthService;
import com.evletor.sdk.tencent.AiartClient;
import com.evletor.sdk.tencent.common.Credential;
import com.evletor.sdk.tencent.common.exception.TencentCloudSDKException;
import com.evletor.sdk.tencent.models.ImageToImageRequest;
import com.evletor.sdk.tencent.models.ImageToImageResponse;
import com.evletor.sdk.tencent.models.ResultConfig;
import com.evletor.sdk.volcano.SignUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;
import java.util.TimeZone;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

import org.junit.BeforeClass;
import org.junit.Test;

/** The cloud stand-in driven by the real SDKs and the project's own request code, in a plain JVM. */
public class CloudStubTest {
    static final Properties keys = new Properties();
    static OkHttpClient http;
    static byte[] photo;

    @BeforeClass
    public static void start() throws Exception {
        CloudStub.start();
        http = new OkHttpClient();
        keys.load(new FileReader("src/main/assets/xiuyan.properties"));
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 30; y++) {
            for (int x = 0; x < 40; x++) {
                img.setRGB(x, y, x > 10 && x < 30 && y > 8 && y < 22 ? 0xFFC03020 : 0xFF20A040);
            }
        }
        photo = Pictures.encode(img, "png");
    }

    static Config aliyun(String endpoint) {
        Config config = new Config().setAccessKeyId(keys.getProperty("aliyun.key.id")).setAccessKeySecret(keys.getProperty("aliyun.key.secret"));
        config.endpoint = endpoint;
        return config;
    }

    static BufferedImage get(String url) throws Exception {
        try (Response r = http.newCall(new Request.Builder().url(url).build()).execute()) {
            return Pictures.read(r.body().bytes());
        }
    }

    @Test
    public void aliyunAdvanceUploadsAndAnswersWithAComputedPicture() throws Exception {
        com.aliyun.imageenhan20190930.Client enhan = new com.aliyun.imageenhan20190930.Client(aliyun("imageenhan.cn-shanghai.aliyuncs.com"));
        String url = enhan.makeSuperResolutionImageAdvance(new MakeSuperResolutionImageAdvanceRequest()
                .setUrlObject(new ByteArrayInputStream(photo)).setMode("base").setUpscaleFactor(3L), new RuntimeOptions()).body.data.url;
        assertEquals(120, get(url).getWidth());

        com.aliyun.imageseg20191230.Client seg = new com.aliyun.imageseg20191230.Client(aliyun("imageseg.cn-shanghai.aliyuncs.com"));
        String job = seg.segmentHDCommonImageAdvance(new SegmentHDCommonImageAdvanceRequest()
                .setImageUrlObject(new ByteArrayInputStream(photo)), new RuntimeOptions()).body.requestId;
        String result = seg.getAsyncJobResultWithOptions(new GetAsyncJobResultRequest().setJobId(job), new RuntimeOptions()).body.data.result;
        BufferedImage cut = get(JsonParser.parseString(result).getAsJsonObject().get("imageUrl").getAsString());
        assertEquals(0, cut.getRGB(0, 0) >>> 24);
        assertEquals(0xFFC03020, cut.getRGB(20, 15));

        Config bad = aliyun("imageenhan.cn-shanghai.aliyuncs.com").setAccessKeyId("LTAIunknown");
        try {
            new com.aliyun.imageenhan20190930.Client(bad).makeSuperResolutionImageAdvance(new MakeSuperResolutionImageAdvanceRequest()
                    .setUrlObject(new ByteArrayInputStream(photo)), new RuntimeOptions());
            throw new AssertionError("unknown key accepted");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("access key is not found"));
        }
    }

    @Test
    public void baiduTokenFromAuthServiceThenImageProcess() throws Exception {
        assertNull(AuthService.getAuth("wrong", "key"));
        String token = AuthService.getAuth(keys.getProperty("baidu.img.api.key"), keys.getProperty("baidu.img.secret.key"));
        FormBody form = new FormBody.Builder().add("image", Base64.getEncoder().encodeToString(photo)).add("type", "anime").build();
        JsonObject reply = post("https://aip.baidubce.com/rest/2.0/image-process/v1/selfie_anime?access_token=" + token, form, null);
        assertEquals(40, Pictures.read(Base64.getDecoder().decode(reply.get("image").getAsString())).getWidth());
        reply = post("https://aip.baidubce.com/rest/2.0/face/v1/editattr?access_token=" + token, RequestBody.create("{}", MediaType.parse("application/json")), null);
        assertEquals(6, reply.get("error_code").getAsInt());
    }

    static JsonObject post(String url, RequestBody body, Request.Builder b) throws Exception {
        try (Response r = http.newCall((b == null ? new Request.Builder() : b).url(url).post(body).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void volcanoChecksSignUtilsSignature() throws Exception {
        FormBody body = new FormBody.Builder().add("image_base64", Base64.getEncoder().encodeToString(photo)).build();
        Buffer bytes = new Buffer();
        body.writeTo(bytes);
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        String xDate = f.format(new Date());
        HashMap<String, String> query = new HashMap<>();
        query.put("Action", "ImageAnimation");
        query.put("Version", "2020-08-26");
        for (String secret : new String[] {keys.getProperty("volcano.key.secret"), "wrong"}) {
            String auth = new SignUtil("cn-north-1", "cv", "visual.volcengineapi.com", "/", keys.getProperty("volcano.key.id"), secret)
                    .doRequest("POST", query, bytes.snapshot().toByteArray(), xDate, "application/x-www-form-urlencoded");
            JsonObject reply = post("https://visual.volcengineapi.com?Action=ImageAnimation&Version=2020-08-26", body,
                    new Request.Builder().header("X-Date", xDate).header("Authorization", auth));
            if (secret.equals("wrong")) {
                assertEquals(100010, reply.get("code").getAsInt());
            } else {
                byte[] mp4 = Base64.getDecoder().decode(reply.getAsJsonObject("data").get("video").getAsString());
                assertEquals("ftyp", new String(mp4, 4, 4));
            }
        }
    }

    @Test
    public void tencentImageToImageThroughTheSdkClient() throws Exception {
        ImageToImageRequest req = new ImageToImageRequest();
        req.setInputImage(Base64.getEncoder().encodeToString(photo));
        ResultConfig config = new ResultConfig();
        config.setResolution("1024:768");
        req.setResultConfig(config);
        req.setStyles(new String[] {"201"});
        ImageToImageResponse resp = new AiartClient(new Credential("id", "key"), "ap-guangzhou").ImageToImage(req);
        assertEquals(1024, Pictures.read(Base64.getDecoder().decode(resp.getResultImage())).getWidth());
        req.setInputImage("bm90IGFuIGltYWdl");
        try {
            new AiartClient(new Credential("id", "key"), "ap-guangzhou").ImageToImage(req);
            throw new AssertionError("no error");
        } catch (TencentCloudSDKException e) {
            assertEquals("FailedOperation.ImageDecodeFailed", e.getErrorCode());
        }
    }

    @Test
    public void picwishNeedsItsKey() throws Exception {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image_file", "a.png", RequestBody.create(photo, MediaType.parse("image/png"))).build();
        for (String key : new String[] {keys.getProperty("picwish.key"), "wrong"}) {
            try (Response r = http.newCall(new Request.Builder().url("https://techsz.aoscdn.com/api/tasks/visual/scale")
                    .addHeader("X-API-KEY", key).post(body).build()).execute()) {
                BufferedImage img = Pictures.read(r.body().bytes());
                assertEquals(key.equals("wrong") ? 401 : 200, r.code());
                if (r.code() == 200) {
                    assertNotNull(img);
                    assertEquals(80, img.getWidth());
                }
            }
        }
    }
}
