// Part of the customer's server stand-in (CustomerServer): the barcode intake at bc-url. It takes the
// app's form POST (type, bclist, logkey), answers {result:1} when the logkey is live, else
// {result:0, error}, and keeps every submission with its fields, in order, where a run reads them
// back (uploads()).
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

public final class BarcodeIntake implements Function<Map<String, String>, String> {
    /** One submission: the scan type, the comma-joined codes, the logkey, and whether it was accepted. */
    public static final class BarcodeUpload {
        public final String type;
        public final String bclist;
        public final String logkey;
        public final boolean accepted;

        BarcodeUpload(String type, String bclist, String logkey, boolean accepted) {
            this.type = type;
            this.bclist = bclist;
            this.logkey = logkey;
            this.accepted = accepted;
        }

        /** The codes of bclist, in order. */
        public List<String> codes() {
            return bclist == null || bclist.isEmpty() ? List.of() : Arrays.asList(bclist.split(","));
        }
    }

    private final Predicate<String> liveLogkey;
    private final List<BarcodeUpload> uploads = new ArrayList<>();

    public BarcodeIntake(Predicate<String> liveLogkey) {
        this.liveLogkey = liveLogkey;
    }

    @Override
    public String apply(Map<String, String> form) {
        String logkey = form.get("logkey");
        boolean accepted = logkey != null && liveLogkey.test(logkey) && form.get("bclist") != null && form.get("type") != null;
        synchronized (this) {
            uploads.add(new BarcodeUpload(form.get("type"), form.get("bclist"), logkey, accepted));
        }
        return accepted ? "{\"result\":1}" : "{\"result\":0,\"error\":\"" + (logkey != null && liveLogkey.test(logkey)
                ? "type and bclist are required" : "Invalid or expired logkey") + "\"}";
    }

    /** The submissions taken so far, in order. */
    public synchronized List<BarcodeUpload> uploads() {
        return new ArrayList<>(uploads);
    }
}
