/*
 * Immutable metadata item pairing an integer control code with a URL string; MetadataDecoder
 * builds one for each application that yields both parts of the URL.
 */
package app.metadata;

import media.MetadataItem;

public final class AitEntry implements MetadataItem {
    public final int controlCode;
    public final String url;

    public AitEntry(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final String toString() {
        return com.google.android.gms.internal.play_billing.b_2.g(
                new StringBuilder("Ait(controlCode=").append(this.controlCode).append(",url="), this.url, ")");
    }
}
