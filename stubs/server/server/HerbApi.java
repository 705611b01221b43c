// Stand-in for the app's unavailable backend (see README): a small HTTP server on this machine.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * The app's API methods (one per ApiService method, path = method name), answered from the seed
 * data and what users did since start. Part of the stand-in for the app's unavailable backend.
 */
final class HerbApi {
    static final String OK = "01";
    static final String FAIL = "00";
    static final int PAGE = 8;
    static final String[] MED_NAMES = {"chm_name", "chm_name_pinyin", "chm_aliases"};
    static final String[] CLASSES = {"根及根茎类", "果实种子类", "全草类", "花类", "叶类", "皮类", "茎木类", "动物类",
            "矿物类", "树脂类", "加工类", "其他类"};

    // The fields of each entity, as the app's entity classes spell them; "#" marks an int field.
    static final String[] USER = {"USER_ID", "USERNAME", "real_name", "user_photo", "mobile_phone", "register_email", "rights",
            "create_time", "last_login", "login_status", "manufacturer", "phone_model"};
    static final String[] REGISTER = {"USER_ID", "USERNAME", "user_photo", "register_email", "rights", "create_time", "last_login",
            "login_status", "manufacturer", "phone_model"};
    static final String[] THREE_LOGIN = {"USER_ID", "USERNAME", "real_name", "user_photo", "rights", "create_time", "last_login",
            "login_status", "manufacturer", "phone_model"};
    static final String[] USER_EDIT = {"USER_ID", "USERNAME", "real_name", "user_photo", "mobile_phone", "register_email",
            "create_time", "last_login", "login_status", "manufacturer", "phone_model"};
    static final String[] AVATAR = {"USER_ID", "USERNAME", "user_photo", "register_email", "create_time", "last_login",
            "login_status", "manufacturer", "phone_model"};
    static final String[] MED_ROW = {"CHMINFO_ID", "chm_name", "chm_name_pinyin", "chm_name_en", "cname", "chm_aliases",
            "chm_criterion", "chm_functcure", "chmpic", "operation_lasttime", "#tempcolumn", "#zxwb_rank"};
    static final String[] SEARCH_ROW = {"CHMINFO_ID", "chm_name", "chm_name_pinyin", "chm_name_en", "cname", "chm_aliases",
            "chm_criterion", "chmpic", "operation_lasttime"};
    static final String[] RECOGNITION_ROW = {"CHMINFO_ID", "chm_name", "chm_name_pinyin", "chm_name_en", "chm_aliases",
            "chm_criterion", "chmpic"};
    static final String[] CHMINFO = {"CHMINFO_ID", "chm_name", "chm_name_pinyin", "chm_name_en", "cname", "chm_aliases",
            "chm_criterion", "chm_functcure", "chm_traits", "chm_tropismtaste", "chm_usagedose", "chm_notice", "chm_storage",
            "chm_source", "operation_lasttime", "collectshare_id"};
    static final String[] PICTURE = {"PICTURES_ID", "File_path", "File_name", "File_origin", "File_bz", "File_traits"};
    static final String[] PICTURE_SHORT = {"PICTURES_ID", "File_path", "File_name"};
    static final String[] COLLECT_ROW = {"CHMINFO_ID", "COLLECTSHARE_ID", "chm_name", "chm_name_pinyin", "chm_name_en", "cname",
            "chm_criterion", "chmpic", "operation_time", "#tempcolumn", "#zxwb_rank"};
    static final String[] SHARE = {"COLLECTSHARE_ID", "USERNAME", "collectshare_chmid", "collectshare_type", "OPERATION_TIME"};
    static final String[] HERBARIUM_TYPE = {"HERBARIUMTYPE_ID", "plant_name", "herbarium_family", "herbarium_class",
            "herbarium_door", "branch_number", "herbariumtype_bz", "file_path", "operation_userid", "operation_lasttime",
            "#tempcolumn", "#zxwb_rank"};
    static final String[] HERBARIUM_ROW = {"HERBARIUMTYPE_ID", "HERBARIUM_ID", "herbarium_number", "chm_name", "chm_source",
            "chm_issuestate", "collection_area", "collection_date", "collection_person", "operation_userid",
            "operation_lasttime", "chmpic", "chm_bz", "#tempcolumn", "#zxwb_rank"};
    static final String[] HERBARIUM_INFO = {"HERBARIUM_ID", "herbarium_number", "shoot_number", "chm_name", "chm_name_pinyin",
            "chm_name_en", "scientific_name", "chm_family_name", "chm_source", "chm_criterion", "chm_bz", "collection_area",
            "collection_date", "collection_person"};
    static final String[] SPECIMEN_TYPE = {"SPECIMENTYPE_ID", "specimentype_name", "specimentype_pinyin", "specimentype_en",
            "specimentype_bz", "cname", "category_id", "file_path", "operation_userid", "operation_lasttime", "#tempcolumn",
            "#zxwb_rank"};
    static final String[] SPECIMEN_ROW = {"SPECIMENTYPE_ID", "SPECIMEN_ID", "shoot_number", "scientific_name", "cname", "chm_name",
            "chm_bzone", "chm_bztwo", "chm_source", "chm_issuestate", "collection_date", "collection_person",
            "operation_userid", "operation_lasttime", "chmpic", "#tempcolumn", "#zxwb_rank"};
    static final String[] SPECIMEN_INFO = {"SPECIMEN_ID", "shoot_number", "chm_name", "cname", "scientific_name", "chm_bzone",
            "collection_date", "collection_person"};
    static final String[] MODEL_ROW = {"CHM3DINFO_ID", "CHM3DINFO_NAME", "CHM3DINFO_PINYIN", "CHM3DINFO_SORT", "CHMINFO_ID",
            "FILE_PATH"};
    static final String[] MODEL = {"CHM3DINFO_ID", "CHM3DINFO_NAME", "CHM3DINFO_PINYIN", "CHM3DINFO_SORT", "CHM3DINFO_BZ",
            "CHM3DINFO_STATE", "CHMINFO_ID", "FILE_PATH", "chm3durl"};
    static final String[] NEWS_ROW = {"CHM_INFOID", "chm_title", "chm_infotype", "chm_name_pinyin", "chm_picture", "cname",
            "operation_lasttime"};
    static final String[] NEWS_DETAIL = {"CHM_INFOID", "chm_title", "chm_infotype", "chm_name_pinyin", "chm_content", "cname",
            "operation_lasttime"};
    static final String[] NOTICE = {"APPBOARD_ID", "BOARD_TITLE", "OPERATION_CONTENT", "OPERATION_STATUS", "OPERATION_TIME",
            "OPERATION_USER"};

    /** One call: its parameters and the address the client used for the server. */
    static final class Req {
        final Map<String, String> params;
        final String base;

        Req(Map<String, String> params, String base) {
            this.params = params;
            this.base = base;
        }

        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value.trim();
        }

        int page() {
            try {
                return Math.max(1, Integer.parseInt(get("pageNumber")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }

        /** The base of every relative picture path; ends with "/". */
        String picurl() {
            return base + "uploadFiles/";
        }
    }

    private final Consumer<String> log;
    private final Random random = new Random();
    private final Map<String, Function<Req, JsonObject>> methods = new HashMap<>();
    private final List<JsonObject> medicines = new ArrayList<>();
    private final List<JsonObject> herbariumTypes = new ArrayList<>();
    private final List<JsonObject> herbaria = new ArrayList<>();
    private final List<JsonObject> specimenTypes = new ArrayList<>();
    private final List<JsonObject> specimens = new ArrayList<>();
    private final List<JsonObject> models = new ArrayList<>();
    private final List<JsonObject> news = new ArrayList<>();
    private final JsonObject notice;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final List<JsonObject> collections = new ArrayList<>();
    /** SMS codes by phone number, and password reset codes by USERNAME. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    /** Uploaded avatars by their path under uploadFiles/. */
    private final Map<String, byte[]> avatars = new HashMap<>();
    private int nextId = 1;

    HerbApi(JsonObject seed, Consumer<String> log) {
        this.log = log;
        String time = "2024-01-01 08:00:00";
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            defaults(u, "create_time", time, "last_login", time, "login_status", "1", "manufacturer", "", "phone_model", "",
                    "photo", "");
            users.put(str(u, "USERNAME"), u);
        }
        for (JsonElement e : seed.getAsJsonArray("medicines")) {
            JsonObject m = e.getAsJsonObject();
            String id = str(m, "CHMINFO_ID");
            boolean poison = m.get("poison").getAsBoolean();
            defaults(m, "cname", CLASSES[Integer.parseInt(str(m, "chmtype")) - 1], "chm_criterion", "《中国药典》2020年版一部",
                    "chm_traits", "详见《中国药典》" + str(m, "chm_name") + "项下性状。",
                    "chm_usagedose", poison ? "炮制后使用，用量遵医嘱。" : "煎服，用量遵医嘱。",
                    "chm_notice", poison ? "有毒，孕妇禁用，须在医师指导下使用。" : "无特殊注意事项。",
                    "chm_storage", "置阴凉干燥处，防潮，防蛀。", "chmpic", "chminfo/" + id + "/1.png",
                    "operation_lasttime", time);
            m.addProperty("tempcolumn", 1);
            m.addProperty("zxwb_rank", medicines.size() + 1);
            JsonArray pictures = new JsonArray();
            String[] labels = {"原植物", "正品", "非正品"};
            for (int i = 0; i < labels.length; i++) {
                JsonObject p = new JsonObject();
                defaults(p, "PICTURES_ID", id + "P" + (i + 1), "File_path", "chminfo/" + id + "/" + (i + 1) + ".png",
                        "File_name", str(m, "chm_name") + labels[i], "File_origin", labels[i], "File_bz", labels[i],
                        "File_traits", str(m, "chm_name") + labels[i] + "图");
                pictures.add(p);
            }
            m.add("pictures", pictures);
            if (m.has("models")) {
                int sort = 1;
                for (JsonElement me : m.getAsJsonArray("models")) {
                    JsonObject model = me.getAsJsonObject();
                    defaults(model, "CHMINFO_ID", id, "CHM3DINFO_SORT", String.valueOf(sort++), "CHM3DINFO_STATE", "1",
                            "CHM3DINFO_BZ", str(m, "chm_name") + "三维模型",
                            "FILE_PATH", "chm3dinfo/" + str(model, "CHM3DINFO_ID") + ".png");
                    models.add(model);
                }
            }
            medicines.add(m);
        }
        for (JsonElement e : seed.getAsJsonArray("herbariumTypes")) {
            JsonObject t = e.getAsJsonObject();
            JsonArray sheets = t.getAsJsonArray("sheets");
            defaults(t, "branch_number", String.valueOf(sheets.size()),
                    "file_path", "herbariumtype/" + str(t, "HERBARIUMTYPE_ID") + ".png", "operation_userid", "admin",
                    "operation_lasttime", time);
            t.addProperty("tempcolumn", 1);
            t.addProperty("zxwb_rank", herbariumTypes.size() + 1);
            herbariumTypes.add(t);
            for (JsonElement se : sheets) {
                JsonObject s = se.getAsJsonObject();
                String id = str(s, "HERBARIUM_ID");
                defaults(s, "HERBARIUMTYPE_ID", str(t, "HERBARIUMTYPE_ID"), "shoot_number", str(s, "herbarium_number"),
                        "chm_name_en", str(s, "scientific_name"), "chm_family_name", str(t, "herbarium_family"),
                        "chm_source", "野生", "chm_issuestate", "已发布", "chm_criterion", "", "chm_bz", "",
                        "chmpic", "herbarium/" + id + "/1.png", "operation_userid", "admin", "operation_lasttime", time);
                s.addProperty("tempcolumn", 1);
                s.addProperty("zxwb_rank", herbaria.size() + 1);
                s.add("pictures", pictures(id, "herbarium/" + id, str(s, "chm_name") + "腊叶标本"));
                herbaria.add(s);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("specimenTypes")) {
            JsonObject t = e.getAsJsonObject();
            String cname = CLASSES[Integer.parseInt(str(t, "category_id")) - 1];
            defaults(t, "cname", cname, "specimentype_bz", "", "file_path", "specimentype/" + str(t, "SPECIMENTYPE_ID") + ".png",
                    "operation_userid", "admin", "operation_lasttime", time);
            t.addProperty("tempcolumn", 1);
            t.addProperty("zxwb_rank", specimenTypes.size() + 1);
            specimenTypes.add(t);
            for (JsonElement se : t.getAsJsonArray("specimens")) {
                JsonObject s = se.getAsJsonObject();
                String id = str(s, "SPECIMEN_ID");
                defaults(s, "SPECIMENTYPE_ID", str(t, "SPECIMENTYPE_ID"), "cname", cname, "chm_bzone", "", "chm_bztwo", "",
                        "chm_issuestate", "已发布", "chmpic", "specimen/" + id + "/1.png", "operation_userid", "admin",
                        "operation_lasttime", time);
                s.addProperty("tempcolumn", 1);
                s.addProperty("zxwb_rank", specimens.size() + 1);
                s.add("pictures", pictures(id, "specimen/" + id, str(s, "chm_name") + "药材标本"));
                specimens.add(s);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            defaults(n, "chm_picture", "news/" + str(n, "CHM_INFOID") + ".png", "cname", "admin", "operation_lasttime", time);
            news.add(n);
        }
        notice = seed.getAsJsonObject("notice");

        for (String name : new String[]{"getVerifyCode", "getSmsCode", "sendSmsCode", "sendSms"}) {
            methods.put(name, this::sendCode);
        }
        methods.put("login", this::login);
        methods.put("loginBySmsCode", this::loginBySmsCode);
        methods.put("thirdPartyLogin", this::thirdPartyLogin);
        methods.put("register", this::register);
        methods.put("sendResetCode", this::sendResetCode);
        methods.put("resetPassword", this::resetPassword);
        methods.put("getUserInfo", this::getUserInfo);
        methods.put("editUserInfo", this::editUserInfo);
        methods.put("updateAvatar", this::updateAvatar);
        methods.put("changePassword", this::changePassword);
        methods.put("setPhone", this::setPhone);
        methods.put("unsubscribe", this::unsubscribe);
        methods.put("getNewsInfo", this::getNewsInfo);
        methods.put("getNewsDetail", this::getNewsDetail);
        methods.put("getMainNotice", r -> ok("", pick(notice, NOTICE)));
        methods.put("getClassifyList", r -> list(r, "varList", medicines,
                same(r, "chmtype").and(m -> r.get("chmkey").isEmpty() || matches(r.get("chmkey"), m, MED_NAMES)), MED_ROW));
        methods.put("getMedicineList", this::getMedicineList);
        methods.put("getThreeDList", r -> list(r, "chmList", medicines, HerbApi::has3d, MED_ROW));
        methods.put("getThreeDSecondList", r -> list(r, "varList", models, same(r, "CHMINFO_ID"), MODEL_ROW));
        methods.put("getLaYeList", r -> list(r, "chmList", herbariumTypes, t -> true, HERBARIUM_TYPE));
        methods.put("getHerbariumList", r -> list(r, "varList", herbaria, same(r, "HERBARIUMTYPE_ID"), HERBARIUM_ROW));
        methods.put("getZhongYaoList", r -> list(r, "chmList", specimenTypes, t -> true, SPECIMEN_TYPE));
        methods.put("getSpecimenList", r -> list(r, "varList", specimens, same(r, "SPECIMENTYPE_ID"), SPECIMEN_ROW));
        for (String name : new String[]{"getDetail", "chminfoDetail", "getChmDetail", "getClassifyDetail", "getMedicineDetail"}) {
            methods.put(name, this::detail);
        }
        methods.put("getHerbariumDetail",
                r -> sheet(r, herbaria, "HERBARIUM_ID", "herbariuminfo", HERBARIUM_INFO, "未找到该腊叶标本"));
        methods.put("getSpecimenDetail",
                r -> sheet(r, specimens, "SPECIMEN_ID", "specimeninfo", SPECIMEN_INFO, "未找到该药材标本"));
        methods.put("getThreeDDetail", this::getThreeDDetail);
        methods.put("search", r -> found(r, medicines, named(r, MED_NAMES), SEARCH_ROW));
        methods.put("searchChmList", r -> found(r, medicines, named(r, MED_NAMES), SEARCH_ROW));
        methods.put("searchThreeD", r -> found(r, medicines, named(r, MED_NAMES).and(HerbApi::has3d), MED_ROW));
        methods.put("searchLaYe", r -> found(r, herbariumTypes, named(r, "plant_name", "herbarium_family"), HERBARIUM_TYPE));
        methods.put("searchZhongYao", r -> found(r, specimenTypes, named(r, "specimentype_name", "specimentype_pinyin"), SPECIMEN_TYPE));
        methods.put("recognize", this::recognize);
        methods.put("collectShare", this::collectShare);
        methods.put("removeCollect", this::removeCollect);
        methods.put("cancelCollect", this::removeCollect);
        methods.put("getCollectList", this::getCollectList);
    }

    boolean has(String method) {
        return methods.containsKey(method);
    }

    /** Answers one call with an HttpResult: {"statusCode", "message", "result"}. */
    synchronized JsonObject call(String method, Req r) {
        return methods.get(method).apply(r);
    }

    /** An uploaded avatar by its path under uploadFiles/, or null. */
    synchronized byte[] avatar(String path) {
        return avatars.get(path);
    }

    /** The medicine with this id, or null. */
    synchronized JsonObject medicine(String id) {
        return find(medicines, "CHMINFO_ID", id);
    }

    /** The 3D model with this id, or null. */
    synchronized JsonObject model(String id) {
        return find(models, "CHM3DINFO_ID", id);
    }

    // ---- accounts ----

    private JsonObject login(Req r) {
        JsonObject u = users.get(r.get("USERNAME"));
        if (u == null || str(u, "password").isEmpty() || !str(u, "password").equals(r.get("password"))) {
            return fail("用户名或密码错误");
        }
        signIn(u, r.get("newmanufacturer"), r.get("newphone_model"));
        return ok("登录成功", pick(userView(u, r), USER));
    }

    /** getVerifyCode, getSmsCode, sendSmsCode and sendSms: a new code for the phone, written to the log. */
    private JsonObject sendCode(Req r) {
        String phone = r.get("mobile_phone");
        if (!phone.matches("1\\d{10}")) {
            return fail(phone.isEmpty() ? "请输入手机号" : "请输入正确的手机号");
        }
        smsCodes.put(phone, sms(phone));
        return ok("验证码已发送，请注意查收", null);
    }

    private JsonObject loginBySmsCode(Req r) {
        String phone = r.get("mobile_phone");
        if (!check(smsCodes, phone, r.get("smscode"))) {
            return fail("验证码错误");
        }
        JsonObject u = userByPhone(phone);
        if (u == null) {
            u = newUser(phone, "", "用户" + phone.substring(phone.length() - 4), phone, "");
        }
        signIn(u, r.get("manufacturer"), r.get("phone_model"));
        return ok("登录成功", pick(userView(u, r), USER));
    }

    private JsonObject thirdPartyLogin(Req r) {
        String openid = r.get("USERNAME");
        if (openid.isEmpty()) {
            return fail("登录信息不完整");
        }
        JsonObject u = users.get(openid);
        if (u == null) {
            u = newUser(openid, "", r.get("real_name"), "", "");
        }
        String photo = storeAvatar(u, r.get("user_photo"));
        if (photo != null) {
            u.addProperty("photo", photo);
        }
        signIn(u, r.get("manufacturer"), r.get("phone_model"));
        return ok("登录成功", pick(userView(u, r), THREE_LOGIN));
    }

    private JsonObject register(Req r) {
        String name = r.get("USERNAME");
        if (name.isEmpty() || r.get("password").isEmpty()) {
            return fail("请输入用户名和密码");
        }
        if (users.containsKey(name)) {
            return fail("用户名已存在");
        }
        if (!check(smsCodes, r.get("mobile_phone"), r.get("smscode"))) {
            return fail("验证码错误");
        }
        JsonObject u = newUser(name, r.get("password"), name, r.get("mobile_phone"), r.get("register_email"));
        signIn(u, r.get("manufacturer"), r.get("phone_model"));
        return ok("注册成功", pick(userView(u, r), REGISTER));
    }

    private JsonObject sendResetCode(Req r) {
        JsonObject u = users.get(r.get("USERNAME"));
        if (u == null) {
            return fail("用户不存在");
        }
        resetCodes.put(r.get("USERNAME"), sms(r.get("USERNAME")));
        String phone = str(u, "mobile_phone");
        String to = phone.length() == 11 ? "手机" + phone.substring(0, 3) + "****" + phone.substring(7)
                : "邮箱" + str(u, "register_email");
        return ok("验证码已发送至您绑定的" + to + "，请查收", null);
    }

    private JsonObject resetPassword(Req r) {
        JsonObject u = users.get(r.get("USERNAME"));
        if (u == null) {
            return fail("用户不存在");
        }
        if (!check(resetCodes, r.get("USERNAME"), r.get("verification_code"))) {
            return fail("验证码错误");
        }
        u.addProperty("password", r.get("password"));
        return ok("密码重置成功，请使用新密码登录", null);
    }

    private JsonObject getUserInfo(Req r) {
        JsonObject u = users.get(r.get("USERNAME"));
        return u == null ? fail("用户不存在") : ok("", pick(userView(u, r), USER));
    }

    private JsonObject editUserInfo(Req r) {
        JsonObject u = users.get(r.get("USERNAME"));
        if (u == null) {
            return fail("用户不存在");
        }
        if (r.get("real_name").isEmpty()) {
            return fail("请输入昵称");
        }
        u.addProperty("real_name", r.get("real_name"));
        return ok("修改成功", pick(userView(u, r), USER_EDIT));
    }

    private JsonObject updateAvatar(Req r) {
        JsonObject u = users.get(r.get("USERNAME"));
        if (u == null) {
            return fail("用户不存在");
        }
        String photo = storeAvatar(u, r.get("newuser_photo"));
        if (photo == null) {
            return fail("头像上传失败，请重新选择图片");
        }
        u.addProperty("photo", photo);
        return ok("头像修改成功", pick(userView(u, r), AVATAR));
    }

    private JsonObject changePassword(Req r) {
        JsonObject u = users.get(r.get("USERNAME"));
        if (u == null) {
            return fail("用户不存在");
        }
        if (!str(u, "password").equals(r.get("oldpassword"))) {
            return fail("原密码错误");
        }
        if (r.get("password").isEmpty()) {
            return fail("请输入新密码");
        }
        u.addProperty("password", r.get("password"));
        return ok("密码修改成功，请重新登录", null);
    }

    private JsonObject setPhone(Req r) {
        JsonObject u = users.get(r.get("USERNAME"));
        if (u == null) {
            return fail("用户不存在");
        }
        String phone = r.get("mobile_phone");
        JsonObject owner = userByPhone(phone);
        if (owner != null && owner != u) {
            return fail("该手机号已绑定其他账号");
        }
        if (!check(smsCodes, phone, r.get("smscode"))) {
            return fail("验证码错误");
        }
        u.addProperty("mobile_phone", phone);
        return ok("设置成功", pick(userView(u, r), USER_EDIT));
    }

    /** Deletes the account after an SMS code sent to its USERNAME (a phone number) or its phone. */
    private JsonObject unsubscribe(Req r) {
        String name = r.get("USERNAME");
        JsonObject u = users.get(name);
        if (u == null) {
            return fail("用户不存在");
        }
        if (!check(smsCodes, name, r.get("smscode")) && !check(smsCodes, str(u, "mobile_phone"), r.get("smscode"))) {
            return fail("验证码错误");
        }
        users.remove(name);
        collections.removeIf(c -> str(c, "USERNAME").equals(name));
        log.accept("account deleted: " + name);
        return ok("账号已注销", pick(userView(u, r), USER));
    }

    // ---- home ----

    private JsonObject getNewsInfo(Req r) {
        JsonObject result = new JsonObject();
        result.addProperty("picurl", r.picurl());
        result.add("varList", rows(news, NEWS_ROW));
        return ok("", result);
    }

    private JsonObject getNewsDetail(Req r) {
        JsonObject n = find(news, "CHM_INFOID", r.get("CHM_INFOID"));
        if (n == null) {
            return fail("未找到该资讯");
        }
        JsonObject result = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(pick(n, NEWS_DETAIL));
        result.add("varList", list);
        return ok("", result);
    }

    // ---- catalogues ----

    /** chmtype "011002" lists the poisonous medicines; any other value is a category code. */
    private JsonObject getMedicineList(Req r) {
        String type = r.get("chmtype");
        Predicate<JsonObject> which = "011002".equals(type) ? m -> m.get("poison").getAsBoolean()
                : m -> str(m, "chmtype").equals(type);
        return list(r, "varList", medicines, which, MED_ROW);
    }

    private static boolean has3d(JsonObject m) {
        return m.has("models") && m.getAsJsonArray("models").size() > 0;
    }

    /** One page (8 rows) of the matching rows, with the picture base. */
    private JsonObject list(Req r, String key, List<JsonObject> all, Predicate<JsonObject> which, String[] fields) {
        List<JsonObject> matching = all.stream().filter(which).collect(Collectors.toList());
        int from = Math.min((r.page() - 1) * PAGE, matching.size());
        JsonObject result = new JsonObject();
        result.addProperty("picurl", r.picurl());
        result.add(key, rows(matching.subList(from, Math.min(from + PAGE, matching.size())), fields));
        return ok("", result);
    }

    /** All matching rows in "chmList" (searches have no paging). */
    private JsonObject found(Req r, List<JsonObject> all, Predicate<JsonObject> which, String[] fields) {
        JsonObject result = new JsonObject();
        result.addProperty("picurl", r.picurl());
        result.add("chmList", rows(all.stream().filter(which).collect(Collectors.toList()), fields));
        return ok("", result);
    }

    /** Rows whose key equals the request's parameter of the same name. */
    private static Predicate<JsonObject> same(Req r, String key) {
        return row -> str(row, key).equals(r.get(key));
    }

    /** Rows whose names match the request's keyword (chmkey). */
    private static Predicate<JsonObject> named(Req r, String... names) {
        return row -> matches(r.get("chmkey"), row, names);
    }

    /** A keyword matches a name that contains it, or a name it contains (spoken phrases such as "中药材金银花"). */
    private static boolean matches(String key, JsonObject row, String... names) {
        if (key.isEmpty()) {
            return false;
        }
        for (String name : names) {
            for (String value : str(row, name).split("、")) {
                if (!value.isEmpty() && (value.toLowerCase().contains(key.toLowerCase()) || key.contains(value))) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- details ----

    /** getDetail, chminfoDetail, getChmDetail, getClassifyDetail and getMedicineDetail. */
    private JsonObject detail(Req r) {
        JsonObject m = find(medicines, "CHMINFO_ID", r.get("CHMINFO_ID"));
        if (m == null) {
            return fail("未找到该药材信息");
        }
        JsonObject c = collection(r.get("USERNAME"), str(m, "CHMINFO_ID"));
        JsonObject chminfo = pick(m, CHMINFO);
        chminfo.addProperty("collectshare_id", c == null ? "" : str(c, "COLLECTSHARE_ID"));
        JsonObject result = new JsonObject();
        result.addProperty("picurl", r.picurl());
        result.add("chminfo", chminfo);
        result.add("picList", rows(list(m.getAsJsonArray("pictures")), PICTURE));
        return ok("", result);
    }

    /** getHerbariumDetail and getSpecimenDetail: the sheet's facts and its pictures. */
    private JsonObject sheet(Req r, List<JsonObject> all, String idKey, String infoKey, String[] fields, String missing) {
        JsonObject s = find(all, idKey, r.get(idKey));
        if (s == null) {
            return fail(missing);
        }
        JsonObject result = new JsonObject();
        result.addProperty("picurl", r.picurl());
        result.add(infoKey, pick(s, fields));
        result.add("picList", rows(list(s.getAsJsonArray("pictures")), PICTURE_SHORT));
        return ok("", result);
    }

    /** By CHM3DINFO_ID; a CHMINFO_ID gives the medicine's first model. */
    private JsonObject getThreeDDetail(Req r) {
        JsonObject model = find(models, "CHM3DINFO_ID", r.get("CHM3DINFO_ID"));
        if (model == null) {
            model = find(models, "CHMINFO_ID", r.get("CHMINFO_ID"));
        }
        if (model == null) {
            return fail("未找到该3D模型");
        }
        JsonObject result = pick(model, MODEL);
        result.addProperty("chm3durl", r.picurl() + "chm3dinfo/view/" + str(model, "CHM3DINFO_ID") + ".html");
        return ok("", result);
    }

    // ---- recognition ----

    /**
     * No real recognition is available: ranks the medicines by how close the mean colour of the
     * upload is to the colour of each medicine's placeholder picture, and answers the best three;
     * a picture close to none of them (within a tenth of the largest distance) is not recognised.
     */
    private JsonObject recognize(Req r) {
        BufferedImage image = null;
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(r.get("strimg"));
            image = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IllegalArgumentException | IOException e) {
            // not an image: answered below
        }
        if (image == null) {
            return fail("无法识别该图片，请重新拍摄");
        }
        int[] mean = Pictures.meanColour(image);
        List<JsonObject> ranked = new ArrayList<>(medicines);
        ranked.sort(Comparator.comparingDouble(m -> Pictures.distance(mean, Pictures.colour(str(m, "chmpic")))));
        if (Pictures.distance(mean, Pictures.colour(str(ranked.get(0), "chmpic"))) > Pictures.MAX_DISTANCE / 10) {
            return fail("未能识别出药材，请重新拍摄");
        }
        ranked = ranked.subList(0, Math.min(3, ranked.size()));
        StringBuilder summary = new StringBuilder();
        for (JsonObject m : ranked) {
            double d = Pictures.distance(mean, Pictures.colour(str(m, "chmpic")));
            long similarity = Math.round(100 * (1 - d / Pictures.MAX_DISTANCE));
            summary.append(summary.length() == 0 ? "" : "，").append(str(m, "chm_name")).append(" ").append(similarity).append("%");
        }
        JsonObject result = new JsonObject();
        result.addProperty("picurl", r.picurl());
        result.addProperty("recognition", summary.toString());
        result.add("chmList", rows(ranked, RECOGNITION_ROW));
        return ok("识别成功", result);
    }

    // ---- collections ----

    private JsonObject collectShare(Req r) {
        String name = r.get("USERNAME");
        if (!users.containsKey(name)) {
            return fail("请先登录");
        }
        JsonObject m = find(medicines, "CHMINFO_ID", r.get("collectshare_chmid"));
        if (m == null) {
            return fail("未找到该药材信息");
        }
        JsonObject c = collection(name, str(m, "CHMINFO_ID"));
        if (c == null) {
            c = new JsonObject();
            put(c, "COLLECTSHARE_ID", "CS" + nextId++, "USERNAME", name, "collectshare_chmid", str(m, "CHMINFO_ID"),
                    "collectshare_type", r.get("collectshare_type").isEmpty() ? "02" : r.get("collectshare_type"),
                    "OPERATION_TIME", now());
            collections.add(0, c);
        }
        return ok("收藏成功", pick(c, SHARE));
    }

    /** removeCollect and cancelCollect. */
    private JsonObject removeCollect(Req r) {
        for (Iterator<JsonObject> it = collections.iterator(); it.hasNext(); ) {
            JsonObject c = it.next();
            if (str(c, "COLLECTSHARE_ID").equals(r.get("COLLECTSHARE_ID")) && str(c, "USERNAME").equals(r.get("USERNAME"))) {
                it.remove();
                return ok("取消收藏成功", null);
            }
        }
        return fail("未找到该收藏");
    }

    private JsonObject getCollectList(Req r) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : collections) {
            if (str(c, "USERNAME").equals(r.get("USERNAME"))) {
                JsonObject row = pick(find(medicines, "CHMINFO_ID", str(c, "collectshare_chmid")), COLLECT_ROW);
                row.addProperty("COLLECTSHARE_ID", str(c, "COLLECTSHARE_ID"));
                row.addProperty("operation_time", str(c, "OPERATION_TIME"));
                mine.add(row);
            }
        }
        return list(r, "collectList", mine, c -> true, COLLECT_ROW);
    }

    private JsonObject collection(String name, String chminfoId) {
        for (JsonObject c : collections) {
            if (str(c, "USERNAME").equals(name) && str(c, "collectshare_chmid").equals(chminfoId)) {
                return c;
            }
        }
        return null;
    }

    // ---- users ----

    private JsonObject newUser(String name, String password, String realName, String phone, String email) {
        JsonObject u = new JsonObject();
        put(u, "USER_ID", "U" + (1000 + nextId++), "USERNAME", name, "password", password, "real_name", realName,
                "mobile_phone", phone, "register_email", email, "rights", "1", "create_time", now(), "last_login", "",
                "login_status", "1", "manufacturer", "", "phone_model", "", "photo", "");
        users.put(name, u);
        return u;
    }

    private void signIn(JsonObject u, String manufacturer, String model) {
        put(u, "last_login", now(), "manufacturer", manufacturer, "phone_model", model);
    }

    private JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (!phone.isEmpty() && str(u, "mobile_phone").equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** The user with user_photo as a full address (an uploaded avatar or a placeholder). */
    private static JsonObject userView(JsonObject u, Req r) {
        JsonObject view = u.deepCopy();
        String photo = str(u, "photo");
        view.addProperty("user_photo", r.picurl() + (photo.isEmpty() ? "avatar/default.png" : photo));
        return view;
    }

    /** Keeps a Base64 image as the user's avatar; returns its path under uploadFiles/, or null if it is no image. */
    private String storeAvatar(JsonObject u, String base64) {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(base64);
            if (bytes.length == 0 || ImageIO.read(new ByteArrayInputStream(bytes)) == null) {
                return null;
            }
            boolean png = bytes.length > 3 && bytes[0] == (byte) 0x89 && bytes[1] == 'P';
            String path = "avatar/" + str(u, "USER_ID") + "_" + nextId++ + (png ? ".png" : ".jpg");
            avatars.put(path, bytes);
            return path;
        } catch (IllegalArgumentException | IOException e) {
            return null;
        }
    }

    // ---- SMS codes ----

    /** A new six-digit code; no SMS can be sent, so it goes to the log. */
    private String sms(String to) {
        String code = String.format("%06d", random.nextInt(1000000));
        log.accept("sms code for " + to + ": " + code);
        return code;
    }

    private static boolean check(Map<String, String> codes, String key, String code) {
        if (!key.isEmpty() && !code.isEmpty() && code.equals(codes.get(key))) {
            codes.remove(key);
            return true;
        }
        return false;
    }

    // ---- JSON helpers ----

    static JsonObject ok(String message, JsonElement result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", OK);
        answer.addProperty("message", message);
        answer.add("result", result);
        return answer;
    }

    static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", FAIL);
        answer.addProperty("message", message);
        return answer;
    }

    /** Exactly the given fields of a row; a missing string is "", a missing int is 0. */
    private static JsonObject pick(JsonObject row, String[] fields) {
        JsonObject out = new JsonObject();
        for (String field : fields) {
            if (field.startsWith("#")) {
                String name = field.substring(1);
                out.addProperty(name, row.has(name) ? row.get(name).getAsInt() : 0);
            } else {
                out.addProperty(field, str(row, field));
            }
        }
        return out;
    }

    private static JsonArray rows(List<JsonObject> list, String[] fields) {
        JsonArray out = new JsonArray();
        for (JsonObject row : list) {
            out.add(pick(row, fields));
        }
        return out;
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonArray pictures(String id, String dir, String name) {
        JsonArray out = new JsonArray();
        for (int i = 1; i <= 2; i++) {
            JsonObject p = new JsonObject();
            put(p, "PICTURES_ID", id + "P" + i, "File_path", dir + "/" + i + ".png", "File_name", name + i);
            out.add(p);
        }
        return out;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject row : list) {
            if (!value.isEmpty() && str(row, key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    static String str(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Sets key/value pairs. */
    private static void put(JsonObject row, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            row.addProperty(pairs[i], pairs[i + 1]);
        }
    }

    /** Sets key/value pairs the row does not have yet (the seed may give any of them). */
    private static void defaults(JsonObject row, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            if (!row.has(pairs[i])) {
                row.addProperty(pairs[i], pairs[i + 1]);
            }
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
