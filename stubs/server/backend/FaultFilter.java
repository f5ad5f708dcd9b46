// Stand-in for the app's backend, its business-error rule (no server is part of this project): the
// error set through PUT /admin/fault/PATH answers the next request to PATH, whichever handler
// serves PATH.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executor;

/**
 * Runs before each context's handler: a request whose path has a business error set is answered
 * with it (HTTP 200, or the error's "httpStatus", the error as the body) and its handler doesn't see it.
 */
final class FaultFilter extends Filter {

    private final BackendServer backend;

    FaultFilter(BackendServer backend) {
        this.backend = backend;
    }

    @Override
    public void doFilter(HttpExchange ex, Chain chain) throws IOException {
        JsonObject fault = backend.takeFault(ex.getRequestURI().getPath());
        if (fault == null) {
            chain.doFilter(ex);
            return;
        }
        BackendServer.readAll(ex.getRequestBody());
        // With "httpStatus" the path answers that HTTP status, as a gateway that refuses the
        // client's certificate answers 400.
        BackendServer.send(ex, fault.has("httpStatus") ? fault.get("httpStatus").getAsInt() : 200, fault.toString());
    }

    @Override
    public String description() {
        return "business errors set through /admin/fault/PATH";
    }

    /** The server seen through a view that puts the filter on every context made through it. */
    static HttpServer onEveryContext(HttpServer server, Filter filter) {
        return new HttpServer() {
            @Override
            public HttpContext createContext(String path, HttpHandler handler) {
                HttpContext context = server.createContext(path, handler);
                context.getFilters().add(filter);
                return context;
            }

            @Override
            public HttpContext createContext(String path) {
                HttpContext context = server.createContext(path);
                context.getFilters().add(filter);
                return context;
            }

            @Override
            public void bind(InetSocketAddress address, int backlog) throws IOException {
                server.bind(address, backlog);
            }

            @Override
            public void start() {
                server.start();
            }

            @Override
            public void setExecutor(Executor executor) {
                server.setExecutor(executor);
            }

            @Override
            public Executor getExecutor() {
                return server.getExecutor();
            }

            @Override
            public void stop(int delay) {
                server.stop(delay);
            }

            @Override
            public void removeContext(String path) {
                server.removeContext(path);
            }

            @Override
            public void removeContext(HttpContext context) {
                server.removeContext(context);
            }

            @Override
            public InetSocketAddress getAddress() {
                return server.getAddress();
            }
        };
    }
}
