/*
 * Posts form parameters, and optionally files, to a server as asynchronous multipart requests and
 * hands the outcome to a ResponseCallback. Each public entry point builds a RequestParams with the
 * URL, parameters and any FileParts, then passes it to postMultipart. postMultipart merges the
 * platform info with the parameters, encodes them with TextCodec, attaches the files and enqueues
 * the call on a new OkHttpClient. The response body is decoded with TextCodec.decodeString, and
 * notifyResult runs the success or failure callback on AppContextHolder.executorHelper. The class
 * keeps no fields of its own, so calls share nothing but that executor.
 */
package app.net;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.common.DeviceInfo;
import app.common.FileUtils;
import app.common.ImageUtils;
import app.common.Logger;
import app.data.ApiConfig;
import app.data.AppContextHolder;
import app.data.TextCodec;
import app.request.FileParam;
import app.request.FilePart;
import app.request.RequestParams;
import app.response.ResponseCallback;

public class HttpClient {
    /**
     * Sends every request as a multipart form. The merged parameters go as one JSON string, passed
     * through TextCodec.encodeString, in the field named by ApiConfig.paramsField. One part
     * follows for each file. The call is asynchronous, and its result reaches callback through
     * notifyResult.
     */
    private static void postMultipart(RequestParams requestParams, final ResponseCallback callback) {
        // This is null when the caller's parameter map was null; the check below then merges only
        // the platform info.
        Map<String, String> map = requestParams.getParams();
        Map<String, String> platformInfo = ApiConfig.buildPlatformInfo();
        Map<String, String> params = new HashMap<>();
        // Order matters: putAll replaces existing keys, so a request parameter with the same key
        // as a platform entry overrides it.
        params.putAll(platformInfo);
        if (map != null) {
            params.putAll(map);
        }

        Logger.log("HttpUtilsPutServerData: " + JSON.toJSONString(params));


        String paramsJson = JSON.toJSONString(params);

        // The server receives the encoded string in the parameters field, not the raw JSON that
        // was logged above.
        paramsJson = TextCodec.encodeString(paramsJson);
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(ApiConfig.paramsField, paramsJson);

        // Files are optional; without them the body holds only the parameters part.
        if (requestParams.getFileParts() != null && requestParams.getFileParts().size() > 0) {
            List<FilePart> list = requestParams.getFileParts();
            Logger.log("HttpUtilsPutServerFile: " + list.toString());
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    FilePart filePart = list.get(i);
                    // Each map entry becomes one form part that uses the FilePart's name as the
                    // field name and the map key as the filename.
                    Map<String, File> files = filePart.getFiles();
                    String type = filePart.getName();
                    Set<String> fileKeySet = files.keySet();
                    Iterator<String> it = fileKeySet.iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        File file = files.get(key);
                        MediaType mediaType = MediaType.Companion.parse("multipart/form-data; charset=utf-8");
                        // A field name may repeat across parts, which is how several files travel
                        // under one name such as jpg[].
                        multipartBodyBuilder.addFormDataPart(type, key, RequestBody.Companion.create(file, mediaType));
                    }
                }
            }
        }

        MultipartBody requestBody = multipartBodyBuilder.build();
        // A fresh client is built for every request, so nothing configured here outlives the call.
        OkHttpClient client = new OkHttpClient();
        // Every request carries the device language and country as headers named lang and country.
        Request request = new Request.Builder().url(requestParams.getUrl()).addHeader("lang", DeviceInfo.getLanguage())
                .addHeader("country",DeviceInfo.getCountry()).post(requestBody).build();

        // enqueue returns at once, and later only one of onFailure or onResponse runs, on an
        // OkHttp worker thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.log("HttpUtilsonFailure: " + requestParams.getUrl()+e.getMessage());
                // No response exists here, so code 0 is reported; type 2 routes the exception
                // message, which may be null, to callback.onFailure.
                notifyResult(callback, e.getMessage(), 0, 2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Logger.log("HttpUtils"+response.protocol() + " " + response.code() + " " + response.message());
                Headers headers = response.headers();
                // Each response header is written to the Android log, one per line, before the
                // body is read.
                for (int i = 0; i < headers.size(); i++) {
                    Log.d("HttpUtils", headers.name(i) + ":" + headers.value(i));
                }
                try {
                    // string() reads the whole body and closes it, so the body can be read only
                    // once per response.
                    String strResult = response.body().string();
                    Logger.log("HttpUtilsonResponse1: " + requestParams.getUrl());
                    if (strResult != null) {
                        // If decoding returns null, the HTTP status message is reported as the
                        // failure instead.
                        String result= TextCodec.decodeString(strResult);
                        Logger.debug("HttpUtils",result);
                        Logger.log("HttpUtilsonResponse2: " + result);
                        if(result!=null){
                            // Success depends only on a non-null decoded body, so a 4xx or 5xx
                            // response still reaches onSuccess, with response.code() for the
                            // caller to check.
                            notifyResult(callback,result,response.code(),1);
                        }else{
                            notifyResult(callback,response.message(),response.code(),2);
                        }
                    }else{
                        notifyResult(callback,response.message(),response.code(),2);
                    }
                } catch (IOException | RuntimeException e) {
                    // a body that can't be read or decoded is a failure too
                    notifyResult(callback, e.getMessage(), response.code(), 2);
                }

            }
        });

    }

    // type 1 reports a result with its code, anything else reports a failure message
    private static void notifyResult(final ResponseCallback callback, final String msg, final int code, final int type) {
        // Callbacks run on AppContextHolder.executorHelper rather than on OkHttp's callback thread.
        AppContextHolder.executorHelper.execute(new Runnable() {
            @Override
            public void run() {
                // For example, notifyResult(cb, body, 200, 1) calls cb.onSuccess(200, body), while
                // type 2 drops the code and passes only msg to onFailure.
                if(type==1){
                    callback.onSuccess(code,msg);
                }else{
                    callback.onFailure(msg);
                }
            }
        });

    }

    /**
     * Sends plain parameters and does nothing with the outcome except write it to the Android log,
     * tagged with HttpUtils followed by the URL.
     */
    public static void postAndLog(final String url, Map<String, String> param) {
        RequestParams requestParams = new RequestParams();
        requestParams.setUrl(url);
        requestParams.setParams(param);
        postMultipart(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String res) {
                Log.d("HttpUtils"+url, res);
            }

            @Override
            public void onFailure(String msg) {
                // String.valueOf turns a null failure message into the text null, because Log.d
                // does not accept a null message.
                Log.d("HttpUtils"+url, String.valueOf(msg));
            }
        });
    }

    /**
     * Sends parameters plus a list of files, grouping the files into FileParts by field name;
     * fileParams must not be null, and an empty list sends parameters only.
     */
    public static void postWithFiles(String path, Map<String, String> param, List<FileParam> fileParams,final ResponseCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.setUrl(path);
        requestParams.setParams(param);
        if (fileParams.size() > 0) {
            List<FilePart> fileParts = new ArrayList<FilePart>();
            for (int i = 0; i < fileParams.size(); i++) {
                FileParam fileParam = fileParams.get(i);
                File file = FileUtils.getFile(fileParam.getPath());
                FilePart fp = new FilePart();
                // Field name rule: a null type becomes file, mp4 stays mp4, jpg is compressed
                // first and sent as jpg[], and any other type is used as is.
                if (fileParam.getType() == null) {
                    fp.setName("file");
                } else if (fileParam.getType().equals("mp4")) {
                    fp.setName("mp4");
                }else if(fileParam.getType().equals("jpg")){
                    // Compression happens before grouping, so the name recorded below is that of
                    // the file compressImage returns.
                    file=ImageUtils.compressImage(file);
                    fp.setName("jpg[]");
                }
                else {
                    fp.setName(fileParam.getType());
                }
                // This is a linear search for an existing part with the same name; the names in
                // fileParts stay unique because a part is only added when none matches, so at most
                // one index is found.
                int index = -1;
                if (fileParts.size() > 0) {
                    for (int k = 0; k < fileParts.size(); k++) {
                        if (fp.getName().equals(fileParts.get(k).getName())) {
                            index = k;
                        }
                    }
                }

                // For example, the types jpg, jpg and mp4 give two parts: jpg[] holding two files
                // and mp4 holding one.
                if (index == -1) {
                    Map<String, File> mp = new HashMap<>();
                    mp.put(file.getName(), file);
                    fp.setFiles(mp);
                    fileParts.add(fp);
                } else {
                    // Files are keyed by file name, so a second file with the same name in the
                    // same part replaces the first.
                    fileParts.get(index).getFiles().put(file.getName(), file);
                }
            }
            requestParams.setFileParts(fileParts);
        }
        // The wrapper forwards both outcomes unchanged to the caller's callback.
        postMultipart(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String res) {
                callback.onSuccess(code,res);
            }

            @Override
            public void onFailure(String errorMsg) {
                callback.onFailure(errorMsg);
            }
        });
    }

    /**
     * Sends one file with the same field-name rules as postWithFiles; a null param is not set, and
     * a null fileParam sends parameters only.
     */
    public static void postWithFile(String path, Map<String, String> param, FileParam fileParam,final ResponseCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.setUrl(path);
        if (param != null) {
            requestParams.setParams(param);
        }
        if (fileParam != null) {
            List<FilePart> fileParts = new ArrayList<FilePart>();
            File file = FileUtils.getFile(fileParam.getPath());
            FilePart fp = new FilePart();

            if (fileParam.getType() == null) {
                fp.setName("file");
            } else if (fileParam.getType().equals("mp4")) {
                fp.setName("mp4");
            }else if (fileParam.getType().equals("jpg")) {
                file=ImageUtils.compressImage(file);
                fp.setName("jpg[]");
            } else {
                fp.setName(fileParam.getType());
            }
            Map<String, File> mp = new HashMap<>();
            mp.put(file.getName(), file);
            fp.setFiles(mp);
            fileParts.add(fp);
            requestParams.setFileParts(fileParts);
        }
        postMultipart(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String res) {
                callback.onSuccess(code,res);
            }

            @Override
            public void onFailure(String errorMsg) {
                callback.onFailure(errorMsg);
            }
        });
    }

    /**
     * Sends parameters only and passes the outcome to callback; a null param is simply not set on
     * the request.
     */
    public static void postWithCallback(String path, Map<String, String> param, final ResponseCallback callback) {

        RequestParams requestParams = new RequestParams();
        requestParams.setUrl(path);
        if (param != null)
            requestParams.setParams(param);

        postMultipart(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String res) {
                callback.onSuccess(code,res);
            }

            @Override
            public void onFailure(String errorMsg) {
                callback.onFailure(errorMsg);
            }
        });


    }




}
