/*
 * Stand-in server routes of the session (token, newest version and its download, app resources, SMS codes,
 * login and logout, profile, real-name check, feedback) and of Qiniu's storage service (upload token, zone
 * query, form upload, the stored files served back), plus generated placeholder pictures. Data: "session".
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import stubserver.BackendServer.Failure;
import stubserver.BackendServer.User;

public final class SessionRoutes {
    /** Host of the stored files and the generated pictures (a host of the hosts file, plain http). */
    private static final String FILE_HOST = "http://s.app.example";
    private static final String ACCESS_KEY = "cwd-stand-in";
    private static final long CODE_LIFE_MILLIS = 10 * 60 * 1000;
    private static final Random RANDOM = new SecureRandom();
    private static final byte[] SECRET_KEY = new byte[20];
    /** mobile#type -> {code, sent at millis} */
    private static final Map<String, String[]> sCodes = new HashMap<>();
    private static final Map<String, byte[]> sFiles = new ConcurrentHashMap<>();
    private static final List<Map<String, Object>> sSuggestions = new ArrayList<>();
    private static BackendServer sServer;

    private SessionRoutes() {
    }

    static void register(BackendServer server) {
        sServer = server;
        RANDOM.nextBytes(SECRET_KEY);
        JsonObject data = server.data.getAsJsonObject("session");

        server.openRoute("/skyauth/token/get.shtml", call -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            server.tokens.put(token, call.required("imei"));
            return map("token", token);
        });

        JsonObject version = data.getAsJsonObject("version");
        String latest = str(version, "version");
        String apkPath = "/download/cheweidai-" + latest + ".apk";
        byte[] apk = apk(latest, str(version, "description"));
        server.openRoute("/skyauth/token/getNewestVer", call -> {
            String current = call.required("version");
            int ifForce = compareVersions(current, latest) >= 0 ? 3
                    : compareVersions(current, str(version, "minVersion")) < 0 ? 2 : version.get("ifForce").getAsInt();
            return map("version", latest, "versionNum", version.get("versionNum").getAsInt(),
                    "description", str(version, "description"), "downloadUrl", "http://auth.api.example" + apkPath,
                    "ifForce", ifForce);
        });
        server.rawRoute(apkPath, (call, exchange) ->
                BackendServer.send(exchange, 200, "application/vnd.android.package-archive", apk));

        server.route("/skypark/res/get", call -> {
            switch (call.required("type")) {
                case "1":
                    return appInfo(data.getAsJsonObject("appInfo"));
                case "3": {
                    User user = call.user();
                    JsonObject share = data.getAsJsonObject("share");
                    return map("resources", Collections.singletonList(map(
                            "title", str(share, "title"),
                            "content", String.format(str(share, "content"), user.inviteCode),
                            "linkUrl", str(share, "linkUrl") + "?inviteCode=" + user.inviteCode,
                            "picDetailUrl", picUrl(750, 1200, str(share, "color")))));
                }
                case "4":
                    return map("resources", banners(data, "assessAds", 690, 200));
                default:
                    throw new Failure(400, "不支持的资源类型");
            }
        });

        server.route("/skypark/userInfo/getUserInfo", call -> userVo(call.user()));

        server.openRoute("/skyauth/sms/send.shtml", call -> {
            String type = call.required("pushType");
            if (!Arrays.asList("2", "4", "6").contains(type)) {
                throw new Failure(400, "验证码类型错误");
            }
            sendCode(checkMobile(call.param("mobile")), type);
            return new HashMap<>();
        });

        server.route("/skyauth/oauth/login.shtml", call -> {
            String mobile = checkMobile(call.param("mobile"));
            checkCode(mobile, "2", call.param("captcha"));
            User user = server.userOf(mobile);
            if (user.nickName == null) {
                user.nickName = "车主" + mobile.substring(7);
            }
            server.sessions.put(call.token, user);
            return userVo(user);
        });

        server.route("/skyauth/oauth/logout.shtml", call -> {
            server.sessions.remove(call.token);
            return null;
        });

        server.route("/skypark/userInfo/modifyHeadUrl", call -> {
            User user = call.user();
            String key = call.required("headUrl");
            if (!sFiles.containsKey(key)) {
                throw new Failure(400, "头像图片未上传，请重新上传");
            }
            user.headUrl = fileUrl(key);
            return userVo(user);
        });

        server.route("/skypark/userInfo/modifyNickName", call -> {
            User user = call.user();
            String nickName = call.param("nickName").trim();
            if (nickName.isEmpty()) {
                throw new Failure(400, "昵称不能为空");
            }
            user.nickName = nickName;
            return null;
        });

        server.route("/skypark/userInfo/modifyMobile", call -> {
            User user = call.user();
            String mobile = checkMobile(call.param("mobile"));
            if (mobile.equals(user.mobile)) {
                throw new Failure(400, "新手机号不能与原手机号相同");
            }
            if (server.usersByMobile.containsKey(mobile)) {
                throw new Failure(400, "该手机号已被注册");
            }
            checkCode(mobile, "4", call.param("captcha"));
            server.usersByMobile.remove(user.mobile);
            server.usersByMobile.put(mobile, user);
            user.mobile = mobile;
            return null;
        });

        server.route("/skypark/userInfo/authIdentity", call -> {
            User user = call.user();
            if (user.idCard != null) {
                throw new Failure(400, "您已完成实名认证");
            }
            String realName = call.param("realName").trim();
            String idCardNo = call.param("idCardNo").trim().toUpperCase();
            checkIdentity(realName, idCardNo);
            for (User other : server.usersByMobile.values()) {
                if (idCardNo.equals(other.idCard)) {
                    throw new Failure(400, "该身份证号已被其他账号认证");
                }
            }
            user.realName = realName;
            user.idCard = idCardNo;
            return null;
        });

        server.route("/skypark/userInfo/authIdentityInfo", call -> {
            User user = call.user();
            return map("ifIdentity", user.idCard != null, "realName", user.realName, "idCardNo", user.idCard);
        });

        server.route("/skypark/suggestion/save", call -> {
            String content = call.param("content").trim();
            if (content.isEmpty()) {
                throw new Failure(400, "请填写您的问题或意见");
            }
            String imgKey = call.param("imgUrl");
            if (!imgKey.isEmpty() && !sFiles.containsKey(imgKey)) {
                throw new Failure(400, "图片未上传成功，请重新上传");
            }
            User user = server.sessions.get(call.token);
            sSuggestions.add(map("userId", user == null ? null : user.id, "content", content,
                    "imgUrl", imgKey.isEmpty() ? null : fileUrl(imgKey), "email", call.param("email"),
                    "time", System.currentTimeMillis()));
            return String.valueOf(sSuggestions.size());
        });

        // Qiniu: upload token of the bucket (1 public, 2 private), signed with this run's secret key
        server.route("/skyauth/qiniu/token/get", call -> {
            String bucket = "1".equals(call.param("type")) ? "cwd-public" : "cwd-private";
            String policy = base64(("{\"scope\":\"" + bucket + "\",\"deadline\":"
                    + (System.currentTimeMillis() / 1000 + 3600) + "}").getBytes(StandardCharsets.UTF_8));
            return ACCESS_KEY + ":" + sign(policy) + ":" + policy;
        });

        // Qiniu's zone query: every upload host is this server's http port
        server.rawRoute("/v2/query", (call, exchange) -> {
            // Any ak and bucket query parameters are ignored here, and every bucket gets the same
            // answer with one upload host; Qiniu's own zone query answers with the hosts of the
            // zone that the asked bucket belongs to.
            Map<String, Object> hosts = map("main",
                    Collections.singletonList(System.getProperty("stub.address", "127.0.0.1") + ":80"));
            sendJson(exchange, 200, map("ttl", 86400,
                    "up", map("acc", hosts, "src", hosts, "old_acc", hosts, "old_src", hosts)));
        });

        // Qiniu's form upload: multipart POST to / with file, key, token and crc32
        server.rawRoute("/", (call, exchange) -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                BackendServer.send(exchange, 404, "text/plain", "no such path /".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] file = call.files.get("file");
            String tokenError = checkUploadToken(call.param("token"), call.param("key"));
            if (tokenError != null) {
                sendJson(exchange, 401, map("error", tokenError));
            } else if (file == null) {
                sendJson(exchange, 400, map("error", "file is empty"));
            } else if (!call.param("crc32").isEmpty() && !call.param("crc32").equals(String.valueOf(crc32(file)))) {
                sendJson(exchange, 406, map("error", "crc32 not match"));
            } else {
                String hash = etag(file);
                String key = call.params.containsKey("key") ? call.param("key") : hash;
                sFiles.put(key, file);
                exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
                sendJson(exchange, 200, map("key", key, "hash", hash));
            }
        });

        server.rawRoute("/file", (call, exchange) -> {
            byte[] file = sFiles.get(call.param("key"));
            if (file == null) {
                BackendServer.send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            } else {
                boolean png = file.length > 1 && file[0] == (byte) 0x89 && file[1] == 'P';
                boolean jpeg = file.length > 1 && file[0] == (byte) 0xFF && file[1] == (byte) 0xD8;
                BackendServer.send(exchange, 200, png ? "image/png" : jpeg ? "image/jpeg" : "application/octet-stream", file);
            }
        });

        // A plain picture of the asked size and colour (w, h, c=rrggbb), for every picture of the data
        server.rawRoute("/res/pic", (call, exchange) -> {
            int width = Math.max(1, Math.min(2000, (int) number(call.param("w"), 300)));
            int height = Math.max(1, Math.min(2000, (int) number(call.param("h"), 300)));
            int[] pixels = new int[width * height];
            Arrays.fill(pixels, Integer.parseInt(call.param("c").matches("[0-9a-fA-F]{6}") ? call.param("c") : "9e9e9e", 16));
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            image.setRGB(0, 0, width, height, pixels, 0, width);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            BackendServer.send(exchange, 200, "image/png", out.toByteArray());
        });
    }

    /** A JSON object of the given key, value pairs, in order. */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public static String str(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A request parameter as a number, or the fallback when it is missing or not a number. */
    public static double number(String value, double fallback) {
        try {
            return value.isEmpty() ? fallback : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** URL of a generated plain picture, colour as rrggbb. */
    public static String picUrl(int width, int height, String color) {
        return FILE_HOST + "/res/pic?w=" + width + "&h=" + height + "&c=" + color;
    }

    /** URL of a file uploaded to the Qiniu stand-in under the key. */
    public static String fileUrl(String key) {
        try {
            return FILE_HOST + "/file?key=" + URLEncoder.encode(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> userVo(User user) {
        return map("userId", String.valueOf(user.id), "nickName", user.nickName, "headUrl", user.headUrl,
                "mobile", user.mobile, "realName", user.realName, "inviteCode", user.inviteCode);
    }

    public static String checkMobile(String mobile) throws Failure {
        if (!mobile.trim().matches("1\\d{10}")) {
            throw new Failure(400, "请输入正确的手机号码");
        }
        return mobile.trim();
    }

    /** Makes a 4-digit code of the type (VCodeType) for the mobile and delivers it through the log. */
    private static void sendCode(String mobile, String type) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        sCodes.put(mobile + "#" + type, new String[]{code, String.valueOf(System.currentTimeMillis())});
        sServer.log("SMS to " + mobile + ": 您的验证码是" + code + "，10分钟内有效（类型" + type + "）");
    }

    /** Checks and uses up the code last sent to the mobile for the type. */
    public static void checkCode(String mobile, String type, String code) throws Failure {
        if (code == null || code.trim().isEmpty()) {
            throw new Failure(400, "请输入验证码");
        }
        String[] sent = sCodes.get(mobile + "#" + type);
        if (sent == null) {
            throw new Failure(400, "请先获取验证码");
        }
        if (System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_LIFE_MILLIS) {
            throw new Failure(400, "验证码已失效，请重新获取");
        }
        if (!sent[0].equals(code.trim())) {
            throw new Failure(400, "验证码错误");
        }
        sCodes.remove(mobile + "#" + type);
    }

    /** A Chinese name and an 18-character resident ID number with a valid check character. */
    public static void checkIdentity(String realName, String idCardNo) throws Failure {
        if (realName == null || !realName.matches("[\\u4e00-\\u9fa5·]{2,15}")) {
            throw new Failure(400, "请输入正确的姓名");
        }
        if (idCardNo == null || !idCardNo.matches("\\d{17}[\\dX]")) {
            throw new Failure(400, "请输入正确的18位身份证号码");
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCardNo.charAt(i) - '0') * weights[i];
        }
        if ("10X98765432".charAt(sum % 11) != idCardNo.charAt(17)) {
            throw new Failure(400, "身份证号码校验不通过");
        }
    }

    private static Map<String, Object> appInfo(JsonObject info) {
        List<Object> loans = new ArrayList<>();
        for (JsonElement element : info.getAsJsonArray("loans")) {
            JsonObject loan = element.getAsJsonObject();
            String color = str(loan, "color");
            loans.add(map("tid", loan.get("tid").getAsLong(), "name", str(loan, "name"),
                    "indexAd", str(loan, "indexAd"), "indexImgUrl", picUrl(340, 200, color),
                    "applyAd", str(loan, "applyAd"), "applyImgUrl", picUrl(600, 320, color),
                    "loanAd", str(loan, "loanAd"), "loanImgUrl", picUrl(200, 200, color),
                    "singleImgUrl", picUrl(750, 1334, color)));
        }
        return map("indexTel", str(info, "indexTel"), "bigCustomerTel", str(info, "bigCustomerTel"),
                "startPageImg", picUrl(1080, 1920, str(info, "startPageColor")), "loans", loans,
                "resources", banners(info, "banners", 750, 320), "loanIndexResources", banners(info, "loanBanners", 750, 300));
    }

    private static List<Object> banners(JsonObject data, String name, int width, int height) {
        List<Object> banners = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(name)) {
            JsonObject banner = element.getAsJsonObject();
            banners.add(map("title", str(banner, "title"), "picUrl", picUrl(width, height, str(banner, "color")),
                    "linkUrl", str(banner, "linkUrl")));
        }
        return banners;
    }

    private static int compareVersions(String a, String b) {
        String[] left = a.split("\\."), right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int diff = (int) number(i < left.length ? left[i] : "0", 0) - (int) number(i < right.length ? right[i] : "0", 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    /** The release package: a zip with its notes and some KB of generated bytes standing for the code. */
    private static byte[] apk(String version, String description) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("assets/release.txt"));
                zip.write(("车位贷 " + version + "\n" + description).getBytes(StandardCharsets.UTF_8));
                byte[] code = new byte[48 * 1024];
                new Random(version.hashCode()).nextBytes(code);
                zip.putNextEntry(new ZipEntry("classes.dex"));
                zip.write(code);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    private static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY, "HmacSHA1"));
            return base64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Null for a token this server signed, still in date, whose scope allows the key; else Qiniu's error. */
    private static String checkUploadToken(String token, String key) {
        String[] parts = token.split(":");
        if (parts.length != 3 || !ACCESS_KEY.equals(parts[0]) || !sign(parts[2]).equals(parts[1])) {
            return "bad token";
        }
        JsonObject policy = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(parts[2]),
                StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            return "expired token";
        }
        String scope = str(policy, "scope");
        return scope.contains(":") && !scope.substring(scope.indexOf(':') + 1).equals(key) ? "key doesn't match with scope" : null;
    }

    private static long crc32(byte[] bytes) {
        CRC32 crc = new CRC32();
        crc.update(bytes);
        return crc.getValue();
    }

    /** Qiniu's etag of a file under 4 MB: 0x16 then the SHA-1 of the bytes, url-safe base64. */
    private static String etag(byte[] bytes) {
        try {
            // Every file gets this single-block form here, whatever its size. For a file over 4
            // MB, Qiniu instead takes the SHA-1 of each 4 MB block, hashes those digests together,
            // and puts 0x96 in front.
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(bytes);
            byte[] tag = new byte[21];
            tag[0] = 0x16;
            System.arraycopy(sha1, 0, tag, 1, 20);
            return base64(tag);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sendJson(HttpExchange exchange, int status, Object answer) throws IOException {
        BackendServer.send(exchange, status, "application/json", sServer.gson.toJson(answer)
                .getBytes(StandardCharsets.UTF_8));
    }
}
