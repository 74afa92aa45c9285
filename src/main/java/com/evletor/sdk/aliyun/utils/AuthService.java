/*
 * Requests an OAuth 2.0 access token with the client_credentials grant, sending the key pair as
 * query parameters in a GET request, and returns the access_token field of the JSON reply, or null
 * on any failure.
 */
package com.evletor.sdk.aliyun.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AuthService {
    // 以client_credentials方式获取access_token，失败时返回null
    public static String getAuth(String ak, String sk) {
        String accessTokenUrl = "https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_id=" + ak + "&client_secret=" + sk;
        try {
            URL realUrl = new URL(accessTokenUrl);
            // 打开和URL之间的连接
            HttpURLConnection connection = (HttpURLConnection) realUrl.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            // 获取所有响应头字段
            Map<String, List<String>> map = connection.getHeaderFields();
            // 遍历所有的响应头字段
            for (String key : map.keySet()) {
                // Headers go to standard error for diagnostics only; the returned token does not
                // depend on them.
                System.err.println(key + "--->" + map.get(key));
            }
            // 定义 BufferedReader输入流来读取URL的响应
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    connection.getInputStream()));
            String result = "";
            String line;
            while ((line = in.readLine()) != null) {
                // Lines are joined without separators, which does not affect JSON parsing.
                result += line;
            }
            JSONObject jsonObject = new JSONObject(result);
            String access_token = jsonObject.getString("access_token");
            return access_token;
        } catch (Exception ex) {
            System.err.printf("获取token失败！");
            ex.printStackTrace(System.err);
            return null;
        }
    }

}
