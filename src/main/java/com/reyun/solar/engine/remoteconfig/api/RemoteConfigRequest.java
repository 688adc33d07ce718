/*
 * A network request for remote config that sends a JSON body with optional headers and params and
 * parses the reply into a JSONObject. Its overrides give the body, network stack and retry policy,
 * each built lazily on first use and then cached on the instance. parseNetworkResponse records the
 * network time and decodes the reply bytes as JSON. deliverResponse then passes the parsed object,
 * together with this request, to the success listener.
 */
package com.reyun.solar.engine.remoteconfig.api;

import com.reyun.solar.engine.network.DefaultRetryPolicy;
import com.reyun.solar.engine.network.NetworkResponse;
import com.reyun.solar.engine.network.ParseError;
import com.reyun.solar.engine.network.Request;
import com.reyun.solar.engine.network.Response;
import com.reyun.solar.engine.network.RetryPolicy;
import com.reyun.solar.engine.network.toolbox.HttpHeaderParser;
import com.reyun.solar.engine.network.toolbox.NetworkStackManager;
import com.reyun.solar.engine.setting.SettingManager;
import com.reyun.solar.engine.utils.Objects;
import com.reyun.solar.engine.utils.SolarEngineLogger;
import com.reyun.solar.engine.utils.SolarEngineUtils;

import java.util.Map;

import org.json.JSONObject;

public class RemoteConfigRequest extends Request<JSONObject> {
    public final Priority priority = Priority.NORMAL;
    public final JSONObject body;
    public final Response.Listener<JSONObject> listener;
    public Map<String, String> header;
    public Map<String, String> params;
    /**
     * Stays -1 until a response has been received and passed to parseNetworkResponse.
     */
    public int networkTimeMs = -1;
    public byte[] bodyBytes;
    public NetworkStackManager networkStackManager;

    public RemoteConfigRequest(JSONObject jsonObject, Response.ErrorListener errorListener, Response.Listener<JSONObject> listener) {
        super(errorListener);
        this.body = jsonObject;
        this.listener = listener;

    }

    @Override
    public byte[] getBody() {
        if (bodyBytes == null) {
            // The bytes are encoded with the platform default charset. With a null body this
            // yields null on every call, because the cache stays empty.
            bodyBytes = body == null ? null : body.toString().getBytes();
        }
        return bodyBytes;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns null until setHeader is called.
        return header;
    }

    @Override
    public NetworkStackManager getNetworkStackManager() {
        if (Objects.isNotNull(networkStackManager)) {
            return networkStackManager;
        }
        boolean isEnableSocket = SolarEngineUtils.isEnableSocket();

        // Timeouts are configured in seconds; fall back to the defaults when not positive
        int ruleTimeout = SettingManager.getInstance().getInt("ruleTimeout", 60) * 1000;
        if (ruleTimeout <= 0) ruleTimeout = 60000;
        int tcpTimeout = SettingManager.getInstance().getInt("tcpTimeout", 30) * 1000;
        if (tcpTimeout <= 0) tcpTimeout = 30000;

        NetworkStackManager.Builder builder = new NetworkStackManager.Builder();
        NetworkStackManager.SolarEngineStack httpStack = SolarEngineUtils.createHttpStack(5,
                ruleTimeout);
        NetworkStackManager.SolarEngineStack socketStack = SolarEngineUtils.createSocketStack(5,
                tcpTimeout);

        // The socket stack is preferred when enabled, otherwise the HTTP stack is
        if (Objects.isNotNull(socketStack)) {
            // Both stacks are registered, and only the preference flags differ. With socket
            // enabled, the calls are (http, false) and (socket, true).
            builder.addNetworkStack(httpStack, !isEnableSocket)
                    .addNetworkStack(socketStack, isEnableSocket);
        } else {
            // When no socket stack can be created, HTTP is the only stack and is marked preferred,
            // whatever isEnableSocket says.
            builder.addNetworkStack(httpStack, true);
        }
        // Cached, so later calls reuse the same manager and pick up no new timeout settings.
        networkStackManager = builder.build();
        return networkStackManager;
    }

    public int getNetworkTimeMs() {
        return networkTimeMs;
    }

    @Override
    public Map<String, String> getParams() {
        // Returns null until setParams is called.
        return params;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    public volatile RetryPolicy retryPolicy;

    @Override
    public RetryPolicy getRetryPolicy() {
        if (retryPolicy == null) {
            // Double-checked locking on the volatile field. The lock is the class object, so every
            // instance contends on the same monitor during this first build.
            synchronized (RemoteConfigRequest.class) {
                if (retryPolicy == null) {
                    retryPolicy = new DefaultRetryPolicy(2500, 4,
                            1.0F);
                }
            }
        }

        return retryPolicy;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response headers, with "utf-8" passed as the fallback.
            String str =
                    new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // Recorded before JSON parsing, so it is kept even when the body turns out not to be
            // valid JSON.
            networkTimeMs = (int) response.networkTimeMs;
            return Response.success(new JSONObject(str), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            SolarEngineLogger.error("SERequestUtil", "parseNetworkResponse Exception", e);
            return Response.error(new ParseError(e));
        }
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public void deliverResponse(JSONObject response) {
        if (listener != null) {
            // With a null listener the parsed response is silently dropped.
            listener.onResponse(response, this);
        }
    }


}
