// Stand-in for the app's backend server: the state (users, tokens, articles, tasks, messages,
// comments, points and reward records, reports, ideas, uploads, sign-ins, check points, police
// stations and officers) kept in memory, seeded from /server/seed.json, and the answers of the
// api/* calls computed from it. Every answer is {"code", "errmsg", "data"}; code "0" is success.
// Records are JSON objects keyed as the app reads them; a user's records carry its UserID.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

class Backend {

    static final String BASE = "http://www.power-app.example/";
    static final String[] STATUS = {"审核中", "已退回", "已采纳", "未采纳", "已奖励"};
    private static final String[] USER_LISTS = {"messages", "points", "rewards", "reports", "checkPoints"};
    private static final String[] PROFILE = {"RealName", "Sex", "Nation", "DateOfBirth", "IDNumber", "Address",
            "Phone", "WuJianTime", "WuJianPolice"};

    private final Map<String, List<JsonObject>> lists = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private int lastId;

    Backend() {
        JsonObject seed = new JsonParser().parse(new InputStreamReader(
                Backend.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            for (JsonElement record : entry.getValue().getAsJsonArray()) {
                put(entry.getKey(), false, record.getAsJsonObject());
            }
        }
        for (JsonObject user : list("users")) {
            for (String name : USER_LISTS) {
                if (user.has(name)) {
                    for (JsonElement record : user.remove(name).getAsJsonArray()) {
                        JsonObject r = record.getAsJsonObject();
                        r.addProperty("UserID", user.get("ID").getAsString());
                        put(name, false, r);
                    }
                }
            }
        }
    }

    List<JsonObject> list(String name) {
        return lists.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a record to a list (at the front for newest-first lists), giving it an ID and its page URL. */
    private JsonObject put(String name, boolean front, JsonObject r) {
        if (!r.has("ID")) {
            r.addProperty("ID", String.valueOf(++lastId));
        }
        String page = BASE + "h5/" + name.substring(0, name.length() - 1) + ".html?id=" + r.get("ID").getAsString();
        if (name.equals("articles") || name.equals("tasks")) {
            r.addProperty("Url", page);
        } else if (name.equals("reports")) {
            r.addProperty("H5Url", page);
        } else if (name.equals("messages") && !r.get("JumpType").getAsString().isEmpty()) {
            r.addProperty("JumpTo", page);
        }
        if (front) {
            list(name).add(0, r);
        } else {
            list(name).add(r);
        }
        return r;
    }

    /** The records of a list whose fields equal the given values (key, value, key, value ...). */
    List<JsonObject> find(String name, String... keyValues) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : list(name)) {
            boolean match = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                match &= r.has(keyValues[i]) && r.get(keyValues[i]).getAsString().equals(keyValues[i + 1]);
            }
            if (match) {
                found.add(r);
            }
        }
        return found;
    }

    private JsonObject first(String name, String... keyValues) {
        List<JsonObject> found = find(name, keyValues);
        return found.isEmpty() ? null : found.get(0);
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v instanceof Number) {
                o.addProperty((String) keyValues[i], (Number) v);
            } else if (v instanceof JsonElement) {
                o.add((String) keyValues[i], (JsonElement) v);
            } else {
                o.addProperty((String) keyValues[i], (String) v);
            }
        }
        return o;
    }

    private static JsonObject reply(String code, String errmsg, JsonElement data) {
        return obj("code", code, "errmsg", errmsg, "data", data);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** One page of records: TotalPageCount is the number of all of them, as the screens expect. */
    private static JsonObject page(List<JsonObject> all, Map<String, String> f) {
        int size = Integer.parseInt(f.get("pageSize"));
        int from = Math.min((Integer.parseInt(f.get("pageIndex")) - 1) * size, all.size());
        JsonArray rows = new JsonArray();
        for (JsonObject r : all.subList(from, Math.min(from + size, all.size()))) {
            rows.add(r);
        }
        return reply("0", "成功", obj("TotalPageCount", all.size(), "DataList", rows));
    }

    private static JsonArray array(List<JsonObject> records) {
        JsonArray rows = new JsonArray();
        for (JsonObject r : records) {
            rows.add(r);
        }
        return rows;
    }

    /** [total points earned, points available] from the user's points records. */
    private int[] points(String uid) {
        int[] sums = new int[2];
        for (JsonObject r : find("points", "UserID", uid)) {
            int count = Integer.parseInt(r.get("Count").getAsString());
            sums[0] += Math.max(count, 0);
            sums[1] += count;
        }
        return sums;
    }

    private JsonObject login(JsonObject user, String errmsg) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("ID").getAsString());
        return reply("0", errmsg, obj("LoginResults", "0", "Token", token,
                "UserID", user.get("ID").getAsString(), "Phone", user.get("Phone").getAsString()));
    }

    JsonObject call(String api, Map<String, String> f, Upload file) {
        if (api.equals("login") || api.equals("register")) {
            JsonObject user = first("users", "Phone", f.get("userName"));
            if (api.equals("register")) {
                if (user != null) {
                    return reply("1", "该手机号已注册", null);
                }
                return login(put("users", false, obj("Phone", f.get("userName"), "Password", f.get("password"))), "注册成功");
            }
            if (user == null) {
                return reply("1", "用户不存在", null);
            }
            if (!user.get("Password").getAsString().equals(f.get("password"))) {
                return reply("1", "密码错误", null);
            }
            return login(user, "登录成功");
        }
        String uid = tokens.get(f.get("token"));
        if (uid == null) {
            return reply("2", "登录已失效，请重新登录", null);
        }
        JsonObject user = first("users", "ID", uid);
        switch (api) {
            case "statistics": {
                int[] sums = points(uid);
                int passed = find("reports", "UserID", uid, "Status", "2").size()
                        + find("reports", "UserID", uid, "Status", "4").size();
                boolean signed = false;
                for (JsonObject r : find("signIns", "UserID", uid)) {
                    signed |= r.get("AddTime").getAsString().startsWith(now().substring(0, 10));
                }
                return reply("0", "成功", obj("CanUseCount", sums[1], "TotalCount", sums[0], "ReportedPassCount", passed,
                        "ReportedCount", find("reports", "UserID", uid).size(), "hasSignIn", signed ? 1 : 0));
            }
            case "signIn":
                for (JsonObject r : find("signIns", "UserID", uid)) {
                    if (r.get("AddTime").getAsString().startsWith(now().substring(0, 10))) {
                        return reply("1", "今日已签到", null);
                    }
                }
                put("signIns", false, obj("UserID", uid, "Location", f.get("location"), "AddTime", now()));
                return reply("0", "签到成功", null);
            case "checkPoint":
                put("checkPoints", false, obj("UserID", uid, "Point", f.get("point"), "PointName", f.get("pointName"),
                        "QRcodeMsg", f.get("QRCodeMsg"), "AddTime", now()));
                return reply("0", "上报成功", null);
            case "patrolHistory":
                return page(find("checkPoints", "UserID", uid), f);
            case "messageList":
                return page(find("messages", "UserID", uid, "Status", f.get("status")), f);
            case "changeMessageStatus": {
                JsonObject message = first("messages", "UserID", uid, "ID", f.get("id"));
                if (message == null) {
                    return reply("1", "消息不存在", null);
                }
                message.addProperty("Status", 1);
                return reply("0", "已设为已读", null);
            }
            case "comment": {
                String name = user.has("RealName") ? user.get("RealName").getAsString() : user.get("Phone").getAsString();
                put("comments", true, obj("UserID", uid, "MainID", f.get("mainID"), "Type", f.get("type"),
                        "UserName", name, "Content", f.get("content"), "AddTime", now()));
                return reply("0", "评论成功", null);
            }
            case "commentList":
                return page(find("comments", "MainID", f.get("mainID")), f);
            case "articleList":
                return page(find("articles", "Type", f.get("type")), f);
            case "taskList":
                return page(list("tasks"), f);
            case "uploadImage":
            case "uploadVideo": {
                JsonObject r = put("uploads", false, obj("UserID", uid, "Field", file.field, "FileName", file.name,
                        "Size", file.bytes.length));
                String id = r.get("ID").getAsString();
                r.addProperty("AnnexID", id);
                r.addProperty("Path", BASE + "upload/" + id);
                files.put(id, file.bytes);
                return reply("0", "上传成功", obj("AnnexID", id, "Path", r.get("Path").getAsString()));
            }
            case "uploadIdea":
                put("ideas", false, obj("UserID", uid, "TypeValue", f.get("typeValue"), "Title", f.get("title"),
                        "Content", f.get("content"), "AnnexIDs", f.get("annexIDs"), "Reserved1", f.get("reserved1"),
                        "AddTime", now()));
                return reply("0", "提交成功", null);
            case "uploadIllegal":
                put("reports", true, obj("UserID", uid, "Status", 0, "Title", f.get("title"), "Content", f.get("content"),
                        "IllegalTime", f.get("illegalTime"), "Location", f.get("location"),
                        "IllegalCategory", f.get("illegalCategory"), "RelatedPictures", f.get("relatedPictures"),
                        "RelatedVideos", f.get("relatedVideos"), "AddTime", now()));
                return reply("0", "提交成功", null);
            case "reportList":
                return page(find("reports", "UserID", uid, "Status", f.get("status")), f);
            case "info":
                return reply("0", "成功", profile(user));
            case "update":
                user.addProperty("RealName", f.get("name"));
                user.addProperty("DateOfBirth", f.get("birth"));
                user.addProperty("Nation", f.get("nation"));
                user.addProperty("Address", f.get("address"));
                user.addProperty("IDNumber", f.get("cardNumber"));
                user.addProperty("Sex", f.get("sex"));
                user.addProperty("Remark", f.get("remark"));
                return reply("0", "保存成功", profile(user));
            case "changePassword":
                if (!user.get("Password").getAsString().equals(f.get("oldPassword"))) {
                    return reply("1", "原密码错误", null);
                }
                user.addProperty("Password", f.get("newPassword"));
                tokens.values().removeIf(uid::equals);
                return reply("0", "密码修改成功，请重新登录", null);
            case "policeUserList":
                return reply("0", "成功", array(list("officers")));
            case "bindingPoliceUser": {
                JsonObject officer = f.get("code").isEmpty() ? null : first("officers", "ID", f.get("code"));
                if (officer == null) {
                    return reply("1", "警员不存在", null);
                }
                user.addProperty("PoliceID", officer.get("ID").getAsString());
                user.addProperty("WuJianPolice", officer.get("RealName").getAsString());
                user.addProperty("WuJianTime", now().substring(0, 10));
                return reply("0", "绑定成功", null);
            }
            case "points": {
                int[] sums = points(uid);
                double bonus = 0;
                for (JsonObject r : find("rewards", "UserID", uid)) {
                    bonus += Double.parseDouble(r.get("Count").getAsString());
                }
                return reply("0", "成功", obj("TotalCount", sums[0], "CanUseCount", sums[1],
                        "CanUseBonus", String.format(Locale.ROOT, "%.1f", bonus)));
            }
            case "pointsHistory":
                return page(find("points", "UserID", uid), f);
            case "rewardHistory":
                return page(find("rewards", "UserID", uid), f);
            case "policeStationList":
                return reply("0", "成功", array(list("stations")));
            default:
                return null;
        }
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject data = new JsonObject();
        for (String key : PROFILE) {
            if (user.has(key)) {
                data.add(key, user.get(key));
            }
        }
        return data;
    }

    /** A file part of a multipart upload. */
    static class Upload {
        String field;
        String name;
        byte[] bytes;
    }
}
