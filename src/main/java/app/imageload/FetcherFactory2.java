/*
 * Contract that turns an input object plus a RequestContext into a Fetcher.
 */
package app.imageload;

import request.RequestContext;

public interface FetcherFactory2 {
    Fetcher createFetcher(Object obj, RequestContext requestContext);
}
