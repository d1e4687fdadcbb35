/*
 * Posts a feedback form to a fixed URL through one shared OkHttpClient and reports success as a
 * boolean. sendFeedback builds the multipart body, attaches the log archive only when zipPath
 * names an existing file, and runs the call synchronously on the calling thread.
 */
package common.kit.base.feedback;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends user feedback to the feedback service as a multipart form. Blocking: call it off the main
 * thread.
 */
public class FeedbackManager {
    /**
     * One client serves every instance, so all of them share its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final String url;

    public FeedbackManager(String url) {
        this.url = url;
    }

    /**
     * Posts content and email, the debug flag, and the file at zipPath when there is one. True
     * when the service took it (a 2xx answer); false on any error.
     */
    public boolean sendFeedback(String content, String email, String zipPath, boolean debug) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("content", content)
                .addFormDataPart("email", email)
                .addFormDataPart("debug", debug ? "1" : "0");
        // A null, missing or directory path sends the form without the log part instead of
        // failing.
        if (zipPath != null && new File(zipPath).isFile()) {
            File zip = new File(zipPath);
            body.addFormDataPart("log", zip.getName(), RequestBody.create(MediaType.parse("application/zip"), zip));
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        // try-with-resources closes the response. A non-2xx reply gives false, just as an
        // exception does.
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }
}
