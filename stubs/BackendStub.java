package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's backend, which can't be had here. It serves the five calls the app makes
 * on localhost at the port that Constants.Url names, from stubs/data.json kept in memory while it
 * runs, and the picture files in stubs/ under /files/.
 */
public class BackendStub implements HttpHandler {
    public static final int PORT = 18086;
    public final JSONObject data;
    private final HttpServer server;

    public BackendStub() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs", "data.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", this);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        new BackendStub();
        System.out.println("backend stand-in on http://localhost:" + PORT);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        byte[] answer;
        try {
            if (path.startsWith("/files/")) {
                answer = Files.readAllBytes(Paths.get("stubs").resolve(Paths.get(path).getFileName()));
                exchange.getResponseHeaders().set("Content-Type", "image/png");
            } else {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JSONObject result = call(exchange.getRequestMethod() + " " + path, body.isEmpty() ? new JSONObject() : new JSONObject(body));
                if (result == null) {
                    status = 404;
                    result = new JSONObject().put("code", "E404");
                }
                answer = result.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
            }
        } catch (IOException | JSONException e) {
            status = 404;
            answer = ("{\"code\":\"E404\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    synchronized JSONObject call(String call, JSONObject body) throws JSONException {
        switch (call) {
            case "POST /api/authentication/login":
                JSONArray users = data.getJSONArray("users");
                for (int i = 0; i < users.length(); i++) {
                    JSONObject user = users.getJSONObject(i);
                    if (user.getString("UserID").equals(body.optString("UserID")) && user.getString("Password").equals(body.optString("Password"))
                            && user.getString("LoginType").equals(body.optString("LoginType"))) {
                        JSONObject token = new JSONObject().put("token", UUID.randomUUID().toString()).put("user_id", user.getString("user_id"));
                        return new JSONObject().put("code", "L001").put("token", token);
                    }
                }
                return new JSONObject().put("code", "S002");
            case "GET /api/newsmediaimages/getAllNewsMediaImagesDetails":
                return new JSONObject().put("code", "D001").put("data", data.getJSONArray("news"));
            case "GET /api/campaignimages/getAllCampaignImagesDetails":
                return new JSONObject().put("code", "D001").put("data", data.getJSONArray("campaign"));
            case "PUT /api/campaignimages/deleteCampaignImage":
            case "PUT /api/campaignimages/updateCampaignImage":
                JSONArray documents = data.getJSONArray("campaign");
                for (int i = 0; i < documents.length(); i++) {
                    JSONObject document = documents.getJSONObject(i);
                    JSONArray images = document.getJSONArray("CampaignImages");
                    for (int j = 0; document.getString("CampaignImagesDocumentId").equals(body.optString("CampaignImagesDocumentId")) && j < images.length(); j++) {
                        JSONObject image = images.getJSONObject(j);
                        if (!image.getString("CampaignImagesImageId").equals(body.optString("CampaignImagesImageId"))) {
                            continue;
                        }
                        if (call.endsWith("deleteCampaignImage")) {
                            images.remove(j);
                            return new JSONObject().put("code", "D004");
                        }
                        image.put("ImageFileURL", body.getString("ImageFileURL"));
                        return new JSONObject().put("code", "D003");
                    }
                }
                // no such document or image
                return new JSONObject().put("code", "D005");
            default:
                return null;
        }
    }
}
