package bridetix.technology.rru.base.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Turns a service's raw response into T: the call runs on Schedulers.io() and its result arrives
 * on the main thread. A successful body becomes T through Gson (a JsonObject is passed as it is);
 * an HTTP error status becomes a ServerException carrying the error body's "message", else the
 * HTTP status text.
 */
public class NetTransformer<T> implements Observable.Transformer<Response<JsonObject>, T> {

    private static final Gson gson = new Gson();

    private final Class<T> clazz;

    public NetTransformer(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public Observable<T> call(Observable<Response<JsonObject>> observable) {
        return observable
                .flatMap(response -> {
                    if (!response.isSuccessful()) {
                        return Observable.<T>error(new ServerException(errorMessage(response)));
                    }
                    JsonObject body = response.body();
                    if (body == null) {
                        return Observable.<T>error(new ServerException("Empty response"));
                    }
                    if (clazz == JsonObject.class) {
                        return Observable.just(clazz.cast(body));
                    }
                    return Observable.just(gson.fromJson(body, clazz));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static String errorMessage(Response<?> response) {
        try (ResponseBody errorBody = response.errorBody()) {
            if (errorBody != null) {
                JsonElement json = JsonParser.parseString(errorBody.string());
                if (json.isJsonObject()) {
                    JsonElement message = json.getAsJsonObject().get("message");
                    if (message != null && message.isJsonPrimitive()) {
                        return message.getAsString();
                    }
                }
            }
        } catch (Exception ignored) {
            // not JSON: fall back to the status text
        }
        String status = response.message();
        return (status == null || status.isEmpty()) ? "HTTP " + response.code() : status;
    }
}
