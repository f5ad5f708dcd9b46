package com.dalveren.sz.sztrackingkit;

import static org.junit.Assert.assertEquals;

import com.dalveren.sz.sztrackingkit.entity.Event;
import com.dalveren.sz.sztrackingkit.entity.EventBatch;
import com.dalveren.sz.sztrackingkit.entity.Header;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okio.ByteString;

/**
 * SZ event tracking: a reported event is queued in the database and uploaded as a protobuf batch.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingClientTest {

    @Test
    public void uploadsQueuedEventsAsProtobufBatch() throws Exception {
        BlockingQueue<byte[]> received = new ArrayBlockingQueue<>(4);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/dataapi/dataweb/event/reportPB", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            received.add(body.toByteArray());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        TrackingClient client = new TrackingClient.Builder(RuntimeEnvironment.getApplication())
                .withDatabaseName("ssz_tracking")
                .withEndpointUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/dataapi/dataweb/event/reportPB")
                .build();

        client.reportMessage(new Event.Builder()
                .header(new Header.Builder().id(12).scene_id(3).timestamp(1000L).build())
                .body(ByteString.encodeUtf8("{\"a\":1}"))
                .build());

        byte[] upload = received.poll(10, TimeUnit.SECONDS);
        server.stop(0);
        EventBatch batch = EventBatch.ADAPTER.decode(upload);
        assertEquals(1, batch.events.size());
        assertEquals(Integer.valueOf(12), batch.events.get(0).header.id);
        assertEquals("{\"a\":1}", batch.events.get(0).body.utf8());
    }
}
