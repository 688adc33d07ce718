/*
 * Routes a request's outcome to the captured Network: errors go to Network.a and successful
 * payloads to Network.b, each together with the request.
 */
package app.analytics.report;

import com.reyun.solar.engine.network.Request;
import com.reyun.solar.engine.network.Response;
import com.reyun.solar.engine.network.VolleyError;
import com.reyun.solar.engine.report.Network;

import org.json.JSONObject;

public final class NetworkResponseHandler implements Response.ErrorListener,
    Response.Listener {
    public final Network network;

    public NetworkResponseHandler(Network network) {
        this.network = network;
    }

    @Override
    public void onErrorResponse(VolleyError error, Request req) {
        Network.a(network, error, req);
    }

    @Override
    public void onResponse(Object response, Request req) {
        // The cast assumes every successful payload is a JSONObject; any other type throws
        // ClassCastException here.
        Network.b(network, (JSONObject) response, req);
    }
}
