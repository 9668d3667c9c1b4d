/*
 * Stand-in server routes of the home tab: nearby parking loans, messages (broadcasts seeded from the data and
 * each user's own ones, read marks per user), the city list, the parking-space valuation
 * and the pictures the packaged app info names. Data: "home" (pictures: "session" appInfo).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import stubserver.BackendServer.Failure;
import stubserver.BackendServer.User;

import static stubserver.SessionRoutes.map;
import static stubserver.SessionRoutes.number;
import static stubserver.SessionRoutes.str;

public final class HomeRoutes {
    private static final int PAGE_SIZE = 10;
    private static final String[] PRICE_LEVELS = {"低", "较低", "适中", "较高", "高"};
    private static final String[] PARKING_LEVELS = {"充足", "较充足", "一般", "较紧张", "紧张"};
    /** Messages to every user (userId 0) and to one user, by user id; read message ids by user id. */
    private static final List<Message> sBroadcasts = new ArrayList<>();
    private static final Map<Long, List<Message>> sMessages = new HashMap<>();
    private static final Map<Long, Set<Long>> sRead = new HashMap<>();
    private static long sLastId;

    private static class Message {
        final long tid = ++sLastId;
        final String title;
        final String content;
        final String linkUrl;
        final long createTime;

        Message(String title, String content, String linkUrl, long createTime) {
            this.title = title;
            this.content = content;
            this.linkUrl = linkUrl == null ? "" : linkUrl;
            this.createTime = createTime;
        }
    }

    private HomeRoutes() {
    }

    static void register(BackendServer server) {
        JsonObject data = server.data.getAsJsonObject("home");
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement element : data.getAsJsonArray("messages")) {
            JsonObject seed = element.getAsJsonObject();
            sBroadcasts.add(new Message(str(seed, "title"), str(seed, "content"), str(seed, "linkUrl"),
                    now - seed.get("hoursAgo").getAsLong() * 3600));
        }
        JsonArray communities = data.getAsJsonArray("communities");

        server.route("/skypark/index/loanInfo", call -> {
            String city = cityName(call.param("cityName"));
            double latitude = number(call.param("latitude"), 0), longitude = number(call.param("longitude"), 0);
            boolean located = latitude != 0 || longitude != 0;
            List<JsonObject> near = new ArrayList<>();
            for (JsonElement element : communities) {
                JsonObject community = element.getAsJsonObject();
                if ((city.isEmpty() ? located : city.equals(str(community, "city")))
                        && (!located || distance(community, latitude, longitude) <= 30)) {
                    near.add(community);
                }
            }
            if (located) {
                near.sort(Comparator.comparingDouble(c -> distance(c, latitude, longitude)));
            }
            List<Object> answer = new ArrayList<>();
            for (JsonObject community : near.subList(0, Math.min(10, near.size()))) {
                String name = str(community, "name");
                answer.add(map("name", name, "imgUrl", SessionRoutes.picUrl(620, 340,
                        String.format("%06x", name.hashCode() & 0x7f7f7f | 0x404040)),
                        "parkingPrice", decimal(community.get("price").getAsDouble())));
            }
            return answer;
        });

        server.route("/skypark/message/messageInfo", call -> {
            User user = server.sessions.get(call.token);
            List<Map<String, Object>> messages = messagesOf(user);
            int unread = 0;
            for (Map<String, Object> message : messages) {
                unread += user != null && !(Boolean) message.get("read") ? 1 : 0;
            }
            List<String> notices = new ArrayList<>();
            if (unread > 0) {
                notices.add("您有" + unread + "条未读消息");
            }
            for (JsonElement notice : data.getAsJsonArray("notices")) {
                notices.add(notice.getAsString());
            }
            return map("showRed", unread, "notice", notices,
                    "message", new ArrayList<>(messages.subList(0, Math.min(3, messages.size()))));
        });

        server.route("/skypark/message/list", call -> {
            List<Map<String, Object>> messages = messagesOf(call.user());
            int from = Math.min(messages.size(), (Math.max(1, (int) number(call.param("page"), 1)) - 1) * PAGE_SIZE);
            return map("pageList", new ArrayList<>(messages.subList(from, Math.min(messages.size(), from + PAGE_SIZE))),
                    "pageTotal", (messages.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        });

        server.route("/skypark/message/setRead", call -> {
            User user = call.user();
            long messageId = (long) number(call.param("messageId"), -1);
            for (Map<String, Object> message : messagesOf(user)) {
                if ((Long) message.get("tid") == messageId) {
                    sRead.computeIfAbsent(user.id, id -> new HashSet<>()).add(messageId);
                    return null;
                }
            }
            throw new Failure(400, "消息不存在");
        });

        server.route("/skypark/city/list", call -> {
            List<Map.Entry<String, JsonElement>> cities = new ArrayList<>(data.getAsJsonObject("cities").entrySet());
            cities.sort(Comparator.comparing(city -> city.getValue().getAsString()));
            Map<String, List<String>> groups = new TreeMap<>();
            for (Map.Entry<String, JsonElement> city : cities) {
                groups.computeIfAbsent(city.getValue().getAsString().substring(0, 1).toUpperCase(),
                        letter -> new ArrayList<>()).add(city.getKey());
            }
            List<String> hot = new ArrayList<>();
            for (JsonElement city : data.getAsJsonArray("hotCities")) {
                hot.add(city.getAsString());
            }
            return map("importCitys", String.join(",", hot), "citys", groups);
        });

        server.route("/skypark/assess/get", call -> {
            String name = call.param("communityName").trim();
            double latitude = number(call.param("latitude"), 0), longitude = number(call.param("longitude"), 0);
            JsonObject community = find(communities, name, latitude, longitude);
            if (community == null) {
                throw new Failure(400, "暂无" + (name.isEmpty() ? "该小区" : name) + "的车位估值数据");
            }
            return assess(community, communities, data.getAsJsonObject("centres"));
        });

        // The app's web pages (help, agreements, invitation), titled from the data; share.html shows the invite code
        for (Map.Entry<String, JsonElement> page : server.data.getAsJsonObject("session").getAsJsonObject("pages").entrySet()) {
            server.rawRoute("/app_html/" + page.getKey() + ".html", (call, exchange) -> {
                String title = str(page.getValue().getAsJsonObject(), "title");
                String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                        + "</h3><p>" + str(page.getValue().getAsJsonObject(), "text") + call.param("inviteCode") + "</p></body></html>";
                BackendServer.send(exchange, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            });
        }

        // The pictures the app's packaged app info (ejia.json) names, in the colours of the app info's data
        JsonObject info = server.data.getAsJsonObject("session").getAsJsonObject("appInfo");
        Map<String, String> pictures = new HashMap<>();
        pictures.put("start_page", str(info, "startPageColor"));
        for (String list : new String[]{"banners", "loanBanners"}) {
            JsonArray banners = info.getAsJsonArray(list);
            for (int i = 0; i < banners.size(); i++) {
                pictures.put((list.equals("banners") ? "banner_" : "loan_banner_") + (i + 1),
                        str(banners.get(i).getAsJsonObject(), "color"));
            }
        }
        for (JsonElement element : info.getAsJsonArray("loans")) {
            for (String kind : new String[]{"index", "apply", "list", "single"}) {
                pictures.put("loan_" + kind + "_" + str(element.getAsJsonObject(), "tid"), str(element.getAsJsonObject(), "color"));
            }
        }
        for (Map.Entry<String, String> picture : pictures.entrySet()) {
            server.rawRoute("/app_html/img/" + picture.getKey() + ".png", (call, exchange) -> {
                BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
                Graphics2D graphics = image.createGraphics();
                graphics.setColor(new Color(Integer.parseInt(picture.getValue(), 16)));
                graphics.fillRect(0, 0, 64, 32);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "png", out);
                BackendServer.send(exchange, 200, "image/png", out.toByteArray());
            });
        }
    }

    /** Adds a message for the user (call it from a route); it shows unread in the user's message centre. */
    public static void addMessage(User user, String title, String content, String linkUrl) {
        sMessages.computeIfAbsent(user.id, id -> new ArrayList<>())
                .add(new Message(title, content, linkUrl, System.currentTimeMillis() / 1000));
    }

    /** The broadcasts and the user's own messages as MessageVo, newest first. */
    private static List<Map<String, Object>> messagesOf(User user) {
        List<Message> messages = new ArrayList<>(sBroadcasts);
        Set<Long> read = Collections.emptySet();
        if (user != null) {
            messages.addAll(sMessages.getOrDefault(user.id, Collections.emptyList()));
            read = sRead.getOrDefault(user.id, read);
        }
        messages.sort(Comparator.comparingLong((Message m) -> m.createTime).thenComparingLong(m -> m.tid).reversed());
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Message m : messages) {
            answer.add(map("tid", m.tid, "title", m.title, "content", m.content, "linkUrl", m.linkUrl,
                    "createTime", m.createTime, "read", read.contains(m.tid)));
        }
        return answer;
    }

    private static String cityName(String city) {
        return city.trim().endsWith("市") ? city.trim().substring(0, city.trim().length() - 1) : city.trim();
    }

    /** Kilometres between the community and a point (haversine). */
    private static double distance(JsonObject community, double latitude, double longitude) {
        return distance(community.get("lat").getAsDouble(), community.get("lng").getAsDouble(), latitude, longitude);
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The community of that name (or whose name contains the other), else the nearest within 500 m of the point. */
    private static JsonObject find(JsonArray communities, String name, double latitude, double longitude) {
        JsonObject nearest = null;
        for (JsonElement element : communities) {
            JsonObject community = element.getAsJsonObject();
            String known = str(community, "name");
            if (!name.isEmpty() && (name.contains(known) || known.contains(name))) {
                return community;
            }
            if ((latitude != 0 || longitude != 0) && distance(community, latitude, longitude) <= 0.5
                    && (nearest == null || distance(community, latitude, longitude) < distance(nearest, latitude, longitude))) {
                nearest = community;
            }
        }
        return nearest;
    }

    /** AssessInfoVo: price range from the community's price, steps from its figures against its city's. */
    private static Map<String, Object> assess(JsonObject community, JsonArray communities, JsonObject centres) {
        String city = str(community, "city");
        double price = community.get("price").getAsDouble(), cityTotal = 0;
        int cityCount = 0;
        for (JsonElement element : communities) {
            if (city.equals(str(element.getAsJsonObject(), "city"))) {
                cityTotal += element.getAsJsonObject().get("price").getAsDouble();
                cityCount++;
            }
        }
        double priceRatio = price / (cityTotal / cityCount);
        int households = community.get("households").getAsInt(), parkings = community.get("parkings").getAsInt();
        int vacant = community.get("vacant").getAsInt();
        double plotRadio = new BigDecimal((double) parkings / households).setScale(2, RoundingMode.HALF_UP).doubleValue();
        double vacancy = (double) vacant / parkings;
        int priceStep = priceRatio < 0.85 ? 1 : priceRatio < 0.95 ? 2 : priceRatio < 1.05 ? 3 : priceRatio < 1.15 ? 4 : 5;
        int parkingStep = vacancy >= 0.15 ? 1 : vacancy >= 0.10 ? 2 : vacancy >= 0.05 ? 3 : vacancy >= 0.02 ? 4 : 5;
        int plotRadioStep = plotRadio >= 1.2 ? 1 : plotRadio >= 1.0 ? 2 : plotRadio >= 0.8 ? 3 : plotRadio >= 0.6 ? 4 : 5;
        JsonArray centre = centres.getAsJsonArray(city);
        double toCentre = distance(community, centre.get(0).getAsDouble(), centre.get(1).getAsDouble());
        int valueRiseScore = (int) Math.max(30, Math.min(99, Math.round(90 - 2.5 * toCentre + 3 * (parkingStep - 3))));
        int costPerformanceScore = (int) Math.max(30, Math.min(99, Math.round(75 + (1 - priceRatio) * 100)));
        String begin = decimal(price * 0.92), end = decimal(price * 1.08);
        String report = String.format("%s位于%s市%s，距市中心约%.1f公里。小区共%d户，车位%d个，车位户数比%.2f，"
                        + "空置车位%d个，车位供应%s。小区车位均价约%s万元，为全市均价的%d%%，价格%s，估值区间%s-%s万元。",
                str(community, "name"), city, str(community, "district"), toCentre, households, parkings, plotRadio,
                vacant, PARKING_LEVELS[parkingStep - 1], decimal(price), Math.round(priceRatio * 100),
                PRICE_LEVELS[priceStep - 1], begin, end);
        return map("assessPriceBegin", begin, "assessPriceEnd", end,
                "bigParkingPriceAdd", String.valueOf(Math.round(price * 6) * 100),
                "nearElevatorPriceAdd", String.valueOf(Math.round(price * 3) * 100),
                "priceStep", priceStep, "parkingStep", parkingStep, "plotRadio", plotRadio, "plotRadioStep", plotRadioStep,
                "valueRiseScore", valueRiseScore, "costPerformanceScore", costPerformanceScore, "report", report);
    }

    /** Ten-thousands of yuan with at most one decimal, e.g. 18.5 or 20. */
    private static String decimal(double value) {
        return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
