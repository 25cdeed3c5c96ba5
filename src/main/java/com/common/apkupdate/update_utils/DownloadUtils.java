/*
 * Builds a Retrofit client whose OkHttp interceptor wraps every response body in a counting body.
 * The listener gets the content length when a body is wrapped and a running byte total as that
 * body is read. download fetches the url through Service on the io scheduler and turns the body
 * into its byte stream. It copies that stream into the target file on the computation scheduler
 * and then hands it to the subscriber on the main thread. The stream the subscriber receives has
 * already been read to its end and closed. Progress events fire on the thread doing the copy,
 * because counting happens as writeFile reads.
 */
package com.common.apkupdate.update_utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Downloads a file through the Retrofit Service.download. The listener gets the total length when
 * the body starts and then the number of bytes read so far (on the download thread); a failed
 * write is reported with onFail. The subscriber hears onCompleted or onError on the main thread
 * once the file is written.
 */
public class DownloadUtils {

    /**
     * Only the connect timeout is set, in seconds; read and write timeouts keep OkHttp's defaults.
     */
    private static final int DEFAULT_TIMEOUT = 15;

    private Retrofit retrofit;
    private JsDownloadListener listener;

    /**
     * baseUrl may be the full address of the file; only its scheme, host and port are used as the
     * Retrofit base, the path comes with download(url, ...).
     */
    public DownloadUtils(String baseUrl, JsDownloadListener listener) {
        this.listener = listener;
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new ProgressInterceptor(listener))
                .retryOnConnectionFailure(true)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(HttpUrl.get(baseUrl).resolve("/"))
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * The order of schedulers matters: the request and its cancellation run on io, the file copy
     * is moved to computation by the first observeOn, and only the final signals reach the main
     * thread.
     */
    public void download(String url, final File file, Subscriber<InputStream> subscriber) {
        retrofit.create(Service.class)
                .download(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, InputStream>() {
                    @Override
                    public InputStream call(ResponseBody responseBody) {
                        // The stream reads through ProgressResponseBody.source(), so the bytes
                        // writeFile pulls from it are what gets counted.
                        return responseBody.byteStream();
                    }
                })
                .observeOn(Schedulers.computation())
                .doOnNext(new Action1<InputStream>() {
                    @Override
                    public void call(InputStream inputStream) {
                        // A RuntimeException thrown by writeFile leaves doOnNext and ends the
                        // chain with onError for the subscriber.
                        writeFile(inputStream, file);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Copies the stream into file, replacing an older file of that name.
     */
    private void writeFile(InputStream inputString, File file) {
        // The result of delete is not checked; FileOutputStream truncates an existing file in any
        // case.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // The copy works in 8 KB chunks, and each read from the body reaches the counting
            // source and so may trigger onProgress.
            byte[] b = new byte[8192];
            int len;
            while ((len = inputString.read(b)) != -1) {
                fos.write(b, 0, len);
            }
        } catch (IOException e) {
            // The listener is told first, and the rethrow then turns the failure into onError.
            listener.onFail("IOException: " + e.getMessage());
            throw new RuntimeException(e);
        } finally {
            try {
                // Both streams are closed whether the copy succeeded or failed; a failure while
                // closing is only printed.
                inputString.close();
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps each response body so that reading it reports progress to the listener.
     */
    private static class ProgressInterceptor implements Interceptor {
        private JsDownloadListener listener;

        ProgressInterceptor(JsDownloadListener listener) {
            this.listener = listener;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // The body is swapped after proceed, so everything downstream, including Retrofit,
            // reads through the counting wrapper.
            Response response = chain.proceed(chain.request());
            return response.newBuilder()
                    .body(new ProgressResponseBody(response.body(), listener))
                    .build();
        }
    }

    private static class ProgressResponseBody extends ResponseBody {
        private ResponseBody responseBody;
        private JsDownloadListener listener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, JsDownloadListener listener) {
            this.responseBody = responseBody;
            this.listener = listener;
            // This fires when the interceptor wraps the body, before any byte is read; OkHttp
            // reports -1 here when the length is unknown.
            listener.onStartDownload(responseBody.contentLength());
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The source is built once and cached, so repeated source() calls share one buffer and
            // one running total.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                // This total belongs to a single wrapped body and grows with each successful read.
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // -1 marks the end of the stream and is not added to the total.
                    if (bytesRead != -1) {
                        totalBytesRead += bytesRead;
                        // The value is cumulative: reads of 8192 and then 4000 bytes report 8192
                        // and then 12192, cast to int.
                        listener.onProgress((int) totalBytesRead);
                    }
                    return bytesRead;
                }
            };
        }
    }
}
