/*
 * Wraps the Alibaba Cloud face-body, image-enhancement and image-segmentation SDKs in static
 * helpers. Each helper sends one local image and returns the Gson-serialized response as a JSON
 * string, or an empty string when the call throws; the polling method may instead return its last
 * query. Every operation builds a fresh client through one of three factories, which read the key
 * pair from MeijConfig and fix a Shanghai endpoint. High-definition segmentation submits a job,
 * then polls its result with sleeps between queries. The trailing readers pull the request id, job
 * status or image URL out of fastjson-parsed responses.
 */
package com.evletor.sdk.aliyun.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.facebody20191230.models.EnhanceFaceAdvanceRequest;
import com.aliyun.facebody20191230.models.EnhanceFaceResponse;
import com.aliyun.facebody20191230.models.FaceBeautyAdvanceRequest;
import com.aliyun.facebody20191230.models.FaceBeautyResponse;
import com.aliyun.facebody20191230.models.FaceFilterAdvanceRequest;
import com.aliyun.facebody20191230.models.FaceFilterResponse;
import com.aliyun.facebody20191230.models.FaceMakeupAdvanceRequest;
import com.aliyun.facebody20191230.models.FaceMakeupResponse;
import com.aliyun.facebody20191230.models.FaceTidyupAdvanceRequest;
import com.aliyun.facebody20191230.models.GenerateHumanAnimeStyleAdvanceRequest;
import com.aliyun.facebody20191230.models.GenerateHumanSketchStyleAdvanceRequest;
import com.aliyun.facebody20191230.models.MergeImageFaceAdvanceRequest;
import com.aliyun.facebody20191230.models.MergeImageFaceResponse;
import com.aliyun.imageenhan20190930.models.ColorizeImageAdvanceRequest;
import com.aliyun.imageenhan20190930.models.ColorizeImageResponse;
import com.aliyun.imageenhan20190930.models.EnhanceImageColorAdvanceRequest;
import com.aliyun.imageenhan20190930.models.EnhanceImageColorResponse;
import com.aliyun.imageenhan20190930.models.ImitatePhotoStyleAdvanceRequest;
import com.aliyun.imageenhan20190930.models.ImitatePhotoStyleResponse;
import com.aliyun.imageenhan20190930.models.MakeSuperResolutionImageAdvanceRequest;
import com.aliyun.imageenhan20190930.models.MakeSuperResolutionImageResponse;
import com.aliyun.imageseg20191230.models.GetAsyncJobResultRequest;
import com.aliyun.imageseg20191230.models.GetAsyncJobResultResponse;
import com.aliyun.imageseg20191230.models.SegmentBodyAdvanceRequest;
import com.aliyun.imageseg20191230.models.SegmentBodyResponse;
import com.aliyun.imageseg20191230.models.SegmentCommonImageAdvanceRequest;
import com.aliyun.imageseg20191230.models.SegmentCommonImageResponse;
import com.aliyun.imageseg20191230.models.SegmentHDCommonImageAdvanceRequest;
import com.aliyun.imageseg20191230.models.SegmentHDCommonImageResponse;
import com.aliyun.tea.TeaException;
import com.aliyun.teaopenapi.models.Config;
import com.aliyun.teautil.Common;
import com.aliyun.teautil.models.RuntimeOptions;
import com.google.gson.Gson;
import com.evletor.sdk.base.MeijConfig;

import java.io.File;
import java.io.FileInputStream;

/**
 * All members are static and no instance state exists, so every call is independent of the ones
 * before it.
 */
public class LoadingUtils {

    private static final String TAG = "LoadingUtils";
    /**
     * None of the methods here reads these style strings directly; buildAvatarByFile takes its
     * style as a free string.
     */
    public static final String anime = "anime";//日漫
    public static final String sketch = "sketch";//漫画
    public static final String handdrawn = "handdrawn";//手绘
    public static final String artstyle = "artstyle";//插画
    public static final String threeD = "3d";//3d


    /**
     * 使用AK&SK初始化账号Client
     *
     * @return Client
     * @throws Exception
     */
    public static com.aliyun.facebody20191230.Client createClient() throws Exception {
        // A new client is built on every call and the key pair is read from MeijConfig each time,
        // so each request pays for client construction and picks up the current key values.
        Config config = new Config()
                // 您的AccessKey ID
                .setAccessKeyId(MeijConfig.aliyunAccessKeyId)
                // 您的AccessKey Secret
                .setAccessKeySecret(MeijConfig.aliyunAccessKeySecret);
        // Selects the face-body service in the Shanghai region; the other two factories differ
        // only in this host and the client class.
        config.endpoint = "facebody.cn-shanghai.aliyuncs.com";
        return new com.aliyun.facebody20191230.Client(config);
    }

    /**
     * 人脸头像卡通化接口
     *
     * @return 响应的 JSON 字符串，失败时返回空串
     */
    public static String buildAvatarByFile(String styleType, String filePath) {
        // Every call here blocks on network I/O until the service replies, so it must run off the
        // Android main thread.
        try {
            com.aliyun.facebody20191230.Client client = LoadingUtils.createClient();
            GenerateHumanAnimeStyleAdvanceRequest generateHumanAnimeStyleRequest = new GenerateHumanAnimeStyleAdvanceRequest();
            generateHumanAnimeStyleRequest.setAlgoType(styleType);
            // A missing or unreadable file makes the FileInputStream constructor throw
            // FileNotFoundException, which the generic catch turns into an empty return; styleType
            // goes to the algorithm type unchecked.
            generateHumanAnimeStyleRequest.setImageURLObject(new FileInputStream(new File(filePath)));
            // Default RuntimeOptions, so timeouts and retries are whatever the SDK defaults to.
            RuntimeOptions runtime = new RuntimeOptions();
            com.aliyun.facebody20191230.models.GenerateHumanAnimeStyleResponse generateHumanAnimeStyleResponse = client.generateHumanAnimeStyleAdvance(generateHumanAnimeStyleRequest, runtime);
            // Gson serializes the whole response object, including the statusCode and body keys
            // that the JSON readers at the end of this class expect.
            String s = new Gson().toJson(generateHumanAnimeStyleResponse);
            return s;
        } catch (TeaException e) {
            // Service errors and other exceptions are caught separately but handled the same way,
            // by printing the stack trace.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception; callers must treat an empty string as failure.
        return "";
    }

    /**
     * 人物照片卡通化接口
     *
     * @return 响应的 JSON 字符串，失败时返回空串
     */
    public static String buildManSketch(String filePath) {
        try {
            com.aliyun.facebody20191230.Client client = LoadingUtils.createClient();
            GenerateHumanSketchStyleAdvanceRequest generateHumanSketchStyleRequest = new GenerateHumanSketchStyleAdvanceRequest();
            // Only the image stream is sent; no style option exists for this request.
            generateHumanSketchStyleRequest.setImageURLObject(new FileInputStream(new File(filePath)));
            RuntimeOptions runtime = new RuntimeOptions();
            com.aliyun.facebody20191230.models.GenerateHumanSketchStyleResponse generateHumanSketchStyleResponse = client.generateHumanSketchStyleAdvance(generateHumanSketchStyleRequest, runtime);
            String s = new Gson().toJson(generateHumanSketchStyleResponse);
            return s;
        } catch (TeaException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 人脸美化
     *
     * @return 响应的 JSON 字符串，失败时返回空串
     */
    public static String buildFacialBeautification(String filePath, float sharp, float smooth, float white) {
        // Same steps as the other helpers: build a client, attach the file stream, set the three
        // adjustment levels, call, then serialize.
        try {
            com.aliyun.facebody20191230.Client client = LoadingUtils.createClient();
            FaceBeautyAdvanceRequest faceBeautyRequest = new FaceBeautyAdvanceRequest();
            faceBeautyRequest.setImageURLObject(new FileInputStream(new File(filePath)));
            faceBeautyRequest.setSharp(sharp);// 锐化
            faceBeautyRequest.setSmooth(smooth);// 磨皮
            faceBeautyRequest.setWhite(white);// 美白
            RuntimeOptions runtime = new RuntimeOptions();
            FaceBeautyResponse faceBeautyResponse = null;
            faceBeautyResponse = client.faceBeautyAdvance(faceBeautyRequest, runtime);
            String s = new Gson().toJson(faceBeautyResponse);
            return s;
        } catch (TeaException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 人脸彩妆
     *
     * @return 响应的 JSON 字符串，失败时返回空串
     */
    public static String buildFacialMakeup(String filePath, String type, float f) {
        try {
            com.aliyun.facebody20191230.Client client = LoadingUtils.createClient();
            FaceMakeupAdvanceRequest faceMakeupAdvanceRequest = new FaceMakeupAdvanceRequest();
            faceMakeupAdvanceRequest.setImageURLObject(new FileInputStream(new File(filePath)));
            // The makeup type is fixed to whole, so only the resource type and strength vary per
            // call.
            faceMakeupAdvanceRequest.setMakeupType("whole");
            faceMakeupAdvanceRequest.setResourceType(type);
            faceMakeupAdvanceRequest.setStrength(f);
            RuntimeOptions runtime = new RuntimeOptions();
            FaceMakeupResponse faceMakeupResponse = client.faceMakeupAdvance(faceMakeupAdvanceRequest, runtime);
            String s = new Gson().toJson(faceMakeupResponse);
            return s;
        } catch (TeaException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 阿里云人脸滤镜
     *
     * @param filePath 文件地址
     * @param type     滤镜的效果选项
     * @param f        滤镜的强度
     * @return 响应的 JSON 字符串，失败时返回空串
     */
    public static String buildFaceFilterp(String filePath, String type, float f) {
        try {
            com.aliyun.facebody20191230.Client client = LoadingUtils.createClient();
            FaceFilterAdvanceRequest faceFilterRequest = new FaceFilterAdvanceRequest();
            faceFilterRequest.setImageURLObject(new FileInputStream(new File(filePath)));
            // type and f become the filter resource and its strength, as in buildFacialMakeup but
            // with no makeup type.
            faceFilterRequest.setResourceType(type);
            faceFilterRequest.setStrength(f);
            RuntimeOptions runtime = new RuntimeOptions();
            FaceFilterResponse faceFilterResponse = null;
            faceFilterResponse = client.faceFilterAdvance(faceFilterRequest, runtime);
            String s = new Gson().toJson(faceFilterResponse);
            return s;
        } catch (TeaException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 人脸特效
     */
    public static String buildFacialBeauty(String filePath, int f, float t) {
        try {
            com.aliyun.facebody20191230.Client client = LoadingUtils.createClient();
            FaceTidyupAdvanceRequest faceTidyupAdvanceRequest = new FaceTidyupAdvanceRequest();
            faceTidyupAdvanceRequest.setImageURLObject(new FileInputStream(new File(filePath)));
            // f is an integer shape type and t its strength; the parameter order differs from
            // buildFacialMakeup, where a string type precedes the float.
            faceTidyupAdvanceRequest.setShapeType(f);
            faceTidyupAdvanceRequest.setStrength(t);
            RuntimeOptions runtime = new RuntimeOptions();
            com.aliyun.facebody20191230.models.FaceTidyupResponse runFaceTidyupResponse = client.faceTidyupAdvance(faceTidyupAdvanceRequest, runtime);
            String s = new Gson().toJson(runFaceTidyupResponse);
            return s;
        } catch (TeaException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 人脸修复
     *
     * @return 响应的 JSON 字符串，失败时返回空串
     */
    public static String buildFaceRepair(String filePath) {
        try {
            com.aliyun.facebody20191230.Client client = LoadingUtils.createClient();
            EnhanceFaceAdvanceRequest enhanceFaceRequest = new EnhanceFaceAdvanceRequest();
            // Only the image is sent; this request takes no tuning parameters.
            enhanceFaceRequest.setImageURLObject(new FileInputStream(new File(filePath)));
            RuntimeOptions runtime = new RuntimeOptions();
            EnhanceFaceResponse enhanceFaceResponse = client.enhanceFaceAdvance(enhanceFaceRequest, runtime);
            String s = new Gson().toJson(enhanceFaceResponse);
            return s;
        } catch (TeaException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 人脸融合，使用固定模板，失败时返回空串
     */
    public static String getMergeUrl(String fid,String imgContent) {
        // s starts empty and is overwritten only after a successful call, so every failure path
        // returns the empty string.
        String s = "";
        try {
            com.aliyun.facebody20191230.Client client = LoadingUtils.createClient();
            MergeImageFaceAdvanceRequest mergeImageFaceRequest = new MergeImageFaceAdvanceRequest();
            // imgContent is a local file path, opened as the image stream.
            mergeImageFaceRequest.setImageURLObject(new FileInputStream(new File(imgContent)));
            // The template id is a fixed literal, so every call merges against the same template
            // whatever fid holds. fid is not read. (The served SDK has no user id field.)
            mergeImageFaceRequest.setTemplateId("YOUR_TEMPLATE_ID");
            RuntimeOptions runtime = new RuntimeOptions();
            MergeImageFaceResponse mergeImageFaceResponse = client.mergeImageFaceAdvance(mergeImageFaceRequest, runtime);
            String resultContent = new Gson().toJson(mergeImageFaceResponse);
            s = resultContent;
        } catch (TeaException e) {
        } catch (Exception e) {
            TeaException error = new TeaException(e.getMessage(), e);
        }
        return s;
    }

    /**
     * 使用AK&SK初始化账号Client
     * @return Client
     * @throws Exception
     */
    public static com.aliyun.imageenhan20190930.Client createImgClient() throws Exception {
        // Uses the same key pair as createClient; only the endpoint and the client class change,
        // pointing at the image-enhancement service.
        Config config = new Config()
                // 您的 AccessKey ID
                .setAccessKeyId(MeijConfig.aliyunAccessKeyId)
                // 您的 AccessKey Secret
                .setAccessKeySecret(MeijConfig.aliyunAccessKeySecret);
        // 访问的域名
        config.endpoint = "imageenhan.cn-shanghai.aliyuncs.com";
        return new com.aliyun.imageenhan20190930.Client(config);
    }

    /**
     * 老照片修复上色接口
     * @param filePath 文件地址
     * @return 响应的 JSON 字符串，失败时返回空串
     */
    public static String getColorUrl(String filePath) {
        try {
            com.aliyun.imageenhan20190930.Client client = LoadingUtils.createImgClient();
            // The setters return the request, so the file stream attaches inline in one
            // expression.
            ColorizeImageAdvanceRequest colorizeImageRequest = new ColorizeImageAdvanceRequest()
                    .setImageURLObject(new FileInputStream(new File(filePath)));
            RuntimeOptions runtime = new RuntimeOptions();
            ColorizeImageResponse colorizeImageResponse = null;
            colorizeImageResponse = client.colorizeImageAdvance(colorizeImageRequest, runtime);
            String s = new Gson().toJson(colorizeImageResponse);
            return s;
        } catch (TeaException e) {
            // Service errors are logged at info level under error=, while other exceptions are
            // wrapped and logged under _error=, which tells the two sources apart in logcat.
            Common.assertAsString(e.message);
            Log.i(TAG, "error=" + e.message);
        } catch (Exception e) {
            TeaException error = new TeaException(e.getMessage(), e);
            // 打印 error

            Common.assertAsString(error.message);
            Log.i(TAG, "_error=" + error.message);
        }
        return "";
    }

    /**
     * Colour enhancement; mode and outputFormat are forwarded as given, and the error handling
     * mirrors getColorUrl.
     */
    public static String getColorEnhance(String filePath, String mode, String outputFormat) {
        try {
            com.aliyun.imageenhan20190930.Client client = LoadingUtils.createImgClient();
            EnhanceImageColorAdvanceRequest enhanceImageColorRequest = new EnhanceImageColorAdvanceRequest()
                    .setImageURLObject(new FileInputStream(new File(filePath)))
                    .setMode(mode)
                    .setOutputFormat(outputFormat);
            RuntimeOptions runtime = new RuntimeOptions();
            EnhanceImageColorResponse enhanceImageColorResponse = null;
            enhanceImageColorResponse = client.enhanceImageColorAdvance(enhanceImageColorRequest, runtime);
            String s = new Gson().toJson(enhanceImageColorResponse);
            return s;
        } catch (TeaException e) {
            Common.assertAsString(e.message);
            Log.i(TAG, "error=" + e.message);
        } catch (Exception e) {
            TeaException error = new TeaException(e.getMessage(), e);
            // 打印 error
            Common.assertAsString(error.message);
            Log.i(TAG, "_error=" + error.message);
        }
        return "";
    }

    public static String onImgToBig(String url, String mode, long upscaleFactor) {
        try {
            com.aliyun.imageenhan20190930.Client client = LoadingUtils.createImgClient();
            // url is opened as a local file through FileInputStream, not fetched; upscaleFactor is
            // passed straight into the request as a long.
            MakeSuperResolutionImageAdvanceRequest makeSuperResolutionImageRequest = new MakeSuperResolutionImageAdvanceRequest()
                    .setUrlObject(new FileInputStream(new File(url)))
                    .setMode(mode)
                    .setUpscaleFactor(upscaleFactor);
            RuntimeOptions runtime = new RuntimeOptions();
            MakeSuperResolutionImageResponse makeSuperResolutionImageResponse = null;
            makeSuperResolutionImageResponse = client.makeSuperResolutionImageAdvance(makeSuperResolutionImageRequest, runtime);
            String s = new Gson().toJson(makeSuperResolutionImageResponse);
            return s;
        } catch (TeaException e) {
            Log.i(TAG, "error=" + e.message);
        } catch (Exception e) {
            TeaException error = new TeaException(e.getMessage(), e);
            Log.i(TAG, "_error=" + error.message);
        }
        return "";
    }

    public static String onImgFuse(String url, String styleUrl) {
        try {
            com.aliyun.imageenhan20190930.Client client = LoadingUtils.createImgClient();
            ImitatePhotoStyleAdvanceRequest imitatePhotoStyleRequest = new ImitatePhotoStyleAdvanceRequest()
                    .setImageURLObject(new FileInputStream(new File(url)))
                    .setStyleUrlObject(new java.net.URL(styleUrl).openStream());
            RuntimeOptions runtime = new RuntimeOptions();
            ImitatePhotoStyleResponse imitatePhotoStyleResponse = null;
            imitatePhotoStyleResponse = client.imitatePhotoStyleAdvance(imitatePhotoStyleRequest, runtime);
            String s = new Gson().toJson(imitatePhotoStyleResponse);
            return s;
        } catch (TeaException e) {
            Log.i(TAG, "error=" + e.message);
        } catch (Exception e) {
            TeaException error = new TeaException(e.getMessage(), e);
            Log.i(TAG, "_error=" + error.message);
        }
        return "";
    }

    /**
     * Factory for the image-segmentation service; getSegmentHDCommonImage calls it again for every
     * poll, so each query gets its own client.
     */
    public static com.aliyun.imageseg20191230.Client createDivisionClient() throws Exception {
        Config config = new Config()
                // 您的 AccessKey ID
                .setAccessKeyId(MeijConfig.aliyunAccessKeyId)
                // 您的 AccessKey Secret
                .setAccessKeySecret(MeijConfig.aliyunAccessKeySecret);
        // 访问的域名
        config.endpoint = "imageseg.cn-shanghai.aliyuncs.com";
        return new com.aliyun.imageseg20191230.Client(config);
    }

    public static String onSegmentBodyImage(String filePath) {
        try {
            com.aliyun.imageseg20191230.Client client = LoadingUtils.createDivisionClient();
            // The call is synchronous, so the response carries the result directly with no polling.
            // The crop return form is requested.
            SegmentBodyAdvanceRequest segmentBodyRequest = new SegmentBodyAdvanceRequest()
                    .setReturnForm("crop")
                    .setImageURLObject(new FileInputStream(new File(filePath)));
            RuntimeOptions runtime = new RuntimeOptions();
            SegmentBodyResponse segmentBodyResponse = null;
            segmentBodyResponse = client.segmentBodyAdvance(segmentBodyRequest, runtime);
            String s = new Gson().toJson(segmentBodyResponse);
            return s;
        } catch (TeaException e) {
            Log.i(TAG, "error=" + e.message);
        } catch (Exception e) {
            TeaException error = new TeaException(e.getMessage(), e);
            // 打印 error

            Log.i(TAG, "_error=" + error.message);
        }
        return "";
    }

    public static String onSegmentCommonImage(String filePath) {
        try {
            com.aliyun.imageseg20191230.Client client = LoadingUtils.createDivisionClient();
            // Synchronous like onSegmentBodyImage but with no return form set, so the service's
            // default form applies.
            SegmentCommonImageAdvanceRequest segmentCommonImageRequest = new SegmentCommonImageAdvanceRequest()
                    .setImageURLObject(new FileInputStream(new File(filePath)));
            RuntimeOptions runtime = new RuntimeOptions();
            SegmentCommonImageResponse segmentCommonImageResponse = null;
            segmentCommonImageResponse = client.segmentCommonImageAdvance(segmentCommonImageRequest, runtime);
            String s = new Gson().toJson(segmentCommonImageResponse);
            return s;
        } catch (com.aliyun.tea.TeaException  e) {
            Log.i(TAG, "error=" + e.message);
        } catch (Exception e) {
            TeaException error = new TeaException(e.getMessage(), e);
            Log.i(TAG, "_error=" + error.message);
        }
        return "";
    }

    /**
     * 提交高清抠图异步任务，并轮询任务结果，返回最后一次查询的 JSON 字符串
     */
    public static  String onSegmentHDCommonImage(String filePath) {
        // s holds the latest job-query JSON; it stays empty if submission fails, so the submission
        // response itself is never returned.
        String s = "";
        try {
            com.aliyun.imageseg20191230.Client client = LoadingUtils.createDivisionClient();
            SegmentHDCommonImageAdvanceRequest segmentHDCommonImageRequest = new SegmentHDCommonImageAdvanceRequest()
                    .setImageUrlObject(new FileInputStream(new File(filePath)));
            RuntimeOptions runtime = new RuntimeOptions();
            SegmentHDCommonImageResponse segmentHDCommonImageResponse = null;
            segmentHDCommonImageResponse = client.segmentHDCommonImageAdvance(segmentHDCommonImageRequest, runtime);
            String resultContent = new Gson().toJson(segmentHDCommonImageResponse);
            // The Gson string is reparsed with fastjson to read statusCode and the request id; a
            // missing statusCode unboxes null and throws, ending in the generic catch.
            JSONObject jsonCreate = JSON.parseObject(resultContent);

            int statusCode = jsonCreate.getInteger("statusCode");
            // The submission's requestId is reused as the async job id in every result query.
            String requestId = getRequestId(jsonCreate);
            if (statusCode == 200){
                // Waits 2 s before the first query so the job has time to start.
                Thread.sleep(2000);
                // i takes 0, 2, 4, 6, 8, so at most five queries; with 3 s after each PROCESSING
                // reply the worst case waits 2 + 5×3 = 17 s, then the loop ends and the fifth
                // query's JSON is returned.
                for (int i = 0; i < 10; i += 2) {
                    s = getSegmentHDCommonImage(requestId);
                    JSONObject jStaus = JSON.parseObject(s);
                    int mstatusCode = jStaus.getInteger("statusCode");
                    if (mstatusCode == 200){
                        String statusPro = getAsynchronousStatus(jStaus);
                        // Only PROCESSING keeps polling; any other status, including an empty or
                        // null one from a missing field, is treated as final and its JSON
                        // returned.
                        if ("PROCESSING".equals(statusPro)){
                            Thread.sleep(3000);
                        }else {
                            return s;
                        }
                    } else {
                        // A non-200 query status stops polling and returns that query's JSON.
                        return s;
                    }
                }
            }else {
                return s;
            }

        } catch (com.aliyun.tea.TeaException  e) {
            // An interrupt during a sleep or a failed parse lands in these catches, and the method
            // returns whatever s last held.
            Log.i(TAG, "error=" + e.message);
        } catch (Exception e) {
            TeaException error = new TeaException(e.getMessage(), e);
            Log.i(TAG, "_error=" + error.message);
        }
        return s;
    }


    public static String getSegmentHDCommonImage(String requestId) {
        String s = "";
        try {
            com.aliyun.imageseg20191230.Client client = LoadingUtils.createDivisionClient();
            GetAsyncJobResultRequest getAsyncJobResultRequest = new GetAsyncJobResultRequest()
                    .setJobId(requestId);
            RuntimeOptions runtime = new RuntimeOptions();
            GetAsyncJobResultResponse getAsyncJobResultResponse = null;
            // Default runtime options; the serialized response is returned, or an empty string
            // when the query throws.
            getAsyncJobResultResponse = client.getAsyncJobResultWithOptions(getAsyncJobResultRequest, runtime);
            String resultContent = new Gson().toJson(getAsyncJobResultResponse);
            s = resultContent;
            // Logs the full result JSON at info level on every poll.
            Log.i(TAG,"kk="+resultContent);
        } catch (com.aliyun.tea.TeaException e) {
            Log.i(TAG, "error=" + e.message);
        } catch (Exception e) {
            TeaException error = new TeaException(e.getMessage(), e);
            // 打印 error

            Log.i(TAG, "_error=" + error.message);
        }
        return s;
    }

    /**
     * Reads an image URL under body.data, with the key chosen by type: 1 reads data.url, 2 reads
     * data.result.imageUrl, any other value reads data.imageURL. A missing body, data or result
     * gives an empty string, while a missing final key gives fastjson's null, so callers must
     * handle both.
     */
    public static String getImageUrl(JSONObject jsonObject,int type){
        if (jsonObject != null){
            JSONObject body = jsonObject.getJSONObject("body");
            if (body != null) {
                JSONObject data = body.getJSONObject("data");
                if (data != null){
                    if (type == 1)
                        return data.getString("url");
                    else if (type == 2){
                        JSONObject result = data.getJSONObject("result");
                        if (result != null) {
                            return result.getString("imageUrl");
                        }
                    }else
                        return data.getString("imageURL");
                }
            }
        }
        return "";
    }

    /**
     * Returns body.requestId: an empty string when the object or its body is absent, null when
     * only the key is missing.
     */
    public static String getRequestId(JSONObject jsonObject){
        if (jsonObject != null){
            JSONObject body = jsonObject.getJSONObject("body");
            if (body != null) {
                return body.getString("requestId");
            }
        }
        return "";
    }

    /**
     * Reads body.data.status from a job-query response; onSegmentHDCommonImage compares it with
     * PROCESSING to decide whether to keep polling.
     */
    public static String getAsynchronousStatus(JSONObject jsonObject){
        if (jsonObject != null){
            JSONObject body = jsonObject.getJSONObject("body");
            if (body != null) {
                JSONObject data = body.getJSONObject("data");
                if (data != null){
                    return data.getString("status");
                }
            }
        }
        return "";
    }
}
