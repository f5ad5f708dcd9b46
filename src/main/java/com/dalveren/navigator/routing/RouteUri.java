package com.dalveren.navigator.routing;

import android.net.Uri;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Set;

/**
 * Parses a route URL once at construction into a type, a path and typed query params.
 */
public class RouteUri {

    private String url;
    private Uri uri;
    private JsonObject params;
    private int type;
    private String path;
    private boolean valid;

    public RouteUri(String url) {
        this.url = url;
        parse();
    }

    private void parse() {

        try {

            uri = Uri.parse(url);

            // Decide type
            if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                type = RouteType.WEB;
                path = url;
                params = new JsonObject();
                valid = true;
                return;
            } else {
                type = RouteType.UNKNOWN;
            }

            List<String> pathSegments = uri.getPathSegments();

            if (pathSegments.size() >= 2) {

                String pt = pathSegments.get(0);

                if ("native".equals(pt) || "n".equals(pt)) {
                    type = RouteType.NATIVE;
                } else if ("react-native".equals(pt) || "rn".equals(pt)) {
                    type = RouteType.REACT_NATIVE;
                }
            }

            // Skip the type segment when one was recognised
            int offset = (type == RouteType.UNKNOWN) ? 0 : 1;

            StringBuilder sb = new StringBuilder();
            for (int i= offset; i< pathSegments.size(); i++) {

                String segment = pathSegments.get(i);
                sb.append(segment);

                // The separator goes only between segments. Example: [rn, shop, item] becomes
                // "shop/item", with no leading or trailing slash.
                if (i < pathSegments.size()-1) {
                    sb.append("/");
                }

            }

            // Url Path
            path = sb.toString();

            // Params
            params = collectParams(uri);

            valid = true;

        } catch (Exception e) {
            // On any exception, valid is false. Fields assigned before the failure keep their
            // values.
            valid = false;
            reset();
        }
    }

    /**
     * Adds [param] to [store]. Type is inferred based on suffix (postfix notation)
     * eg .d: double; .i: integer or long; .b: boolean; any other suffix such as .j or .s: string
     * If no suffix is found, or the value can not be parsed, param is stored as string under its full name.
     * Name is [param] - 2 suffix chars eg suffix = .i, name = x, val = 3), [varName].[dataType] = [val]
     *
     * @param store - an internal use json for delegating
     * @param param - route query string param
     * @param val - route query string value
     */
    private void addTypedParam(JsonObject store, String param, String val) {

        // Rule: name.[datatype]=value, no match => string
        boolean matched = false;

        // Names of two characters or fewer are never typed. ".i=5" is stored as ".i":"5".
        if (param.length() > 2) {

            String suffix = param.substring(param.length() - 2);
            String nameEx = param.substring(0, param.length() - 2);

            // A suffix without a dot, as in "page=2", keeps the full name and stores a string.
            if (suffix.startsWith(".")) {

                switch (suffix) {

                    // Double
                    case ".d":
                        try {
                            store.addProperty(nameEx, Double.parseDouble(val));
                            matched = true;
                        } catch (Exception e) {
                            // No op
                        }
                        break;

                    // Int/Long
                    case ".i":
                        try {
                            store.addProperty(nameEx, Integer.parseInt(val));
                            matched = true;
                        } catch (Exception e) {
                            try {
                                // Integers outside int range fall back to long. Example:
                                // "n.i=3000000000" gives a long. A value that parses as neither is
                                // stored as a string under "n.i".
                                store.addProperty(nameEx, Long.parseLong(val));
                                matched = true;
                            } catch (Exception e1) {
                                // No op
                            }
                        }
                        break;

                    // Boolean
                    case ".b":
                        try {
                            // parseBoolean never throws. Any value other than "true", ignoring
                            // case, gives false, so "f.b=yes" stores false.
                            store.addProperty(nameEx, Boolean.parseBoolean(val));
                            matched = true;
                        } catch (Exception e) {
                            // No op
                        }
                        break;

                    // Json, String and any other suffix
                    default:
                        // Any other dot suffix is stripped. Example: "t.s=hi" gives "t":"hi".
                        store.addProperty(nameEx, val);
                        matched = true;
                }
            }
        }

        if (!matched) {
            store.addProperty(param, val);
        }
    }

    private void reset() {

    }

    private JsonObject collectParams(Uri uri) {

        JsonObject params = new JsonObject();

        Set<String> paramNames = uri.getQueryParameterNames();

        if (paramNames != null) {

            for (String p : paramNames) {

                String p1 = uri.getQueryParameter(p);
                addTypedParam(params, p, p1);
            }
        }

        return params;
    }

    public boolean isValid() {
        // A parsed URL whose first segment is not a known type prefix is still reported invalid.
        return valid && type != -1;
    }

    public String getUrl() {
        return url;
    }

    public JsonObject getParams() {
        return params;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * These values are the keys RouteRegistry uses to group routes.
     */
    public interface RouteType {
        int UNKNOWN = -1;
        int NATIVE = 0;
        int REACT_NATIVE = 1;
        int WEB = 3;
    }
}
