// Stand-in for the app's HTTP API server (can't be had here): a small working replacement on the
// JDK's HttpServer at 127.0.0.1, state in memory seeded from seed.json, every answer computed from
// that state and the request. start() points LoanService.getUrl() at it (System property).
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

public class ApiServer {

    public static final String URL_PROPERTY = "freewill.api.url";
    private static final int OK = 20000;
    private static final int FAIL = 40000;
    private static ApiServer current;

    private final HttpServer http;
    private final State state;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();

    private ApiServer(HttpServer http, State state) {
        this.http = http;
        this.state = state;
    }

    public static synchronized ApiServer start() {
        try {
            InputStream in = ApiServer.class.getResourceAsStream("seed.json");
            State state = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), State.class);
            in.close();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            final ApiServer server = new ApiServer(http, state);
            http.createContext("/api/", ex -> server.handle(ex));
            http.start();
            System.setProperty(URL_PROPERTY, server.baseUrl());
            current = server;
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ApiServer current() {
        return current;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public HttpServer http() {
        return http;
    }

    public State state() {
        return state;
    }

    public synchronized void stop() {
        http.stop(0);
    }

    /** One answer: CodeStatus, Message and BodyContent of the envelope the beans read. */
    private static class Reply {
        final int code;
        final String message;
        final Object body;

        Reply(int code, String message, Object body) {
            this.code = code;
            this.message = message;
            this.body = body;
        }
    }

    private static Reply ok(Object body) {
        return new Reply(OK, "成功", body);
    }

    private static Reply fail(String message) {
        return new Reply(FAIL, message, null);
    }

    private void handle(HttpExchange ex) throws IOException {
        long start = System.currentTimeMillis();
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        // Keys are matched ignoring case: callers write officeId, OfficeId, CurrentUserInfoId ...
        Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        readForm(ex.getRequestURI().getRawQuery(), p);
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            readForm(body, p);
        } else if (body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
            }
        }
        int status = 200;
        String answer;
        synchronized (state) {
            if (path.equals("token")) {
                Map<String, Object> token = token(ex.getRequestHeaders().getFirst("Authorization"), p);
                status = token.containsKey("error") ? 401 : 200;
                answer = gson.toJson(token);
            } else {
                Reply r = route(path, p);
                if (r == null) {
                    status = 404;
                    r = new Reply(40400, "接口不存在: " + path, null);
                }
                Map<String, Object> envelope = new LinkedHashMap<>();
                envelope.put("CodeStatus", r.code);
                envelope.put("Message", r.message);
                envelope.put("BodyLength", r.body instanceof List ? ((List<?>) r.body).size() : r.body == null ? 0 : 1);
                envelope.put("DurationLength", (double) (System.currentTimeMillis() - start));
                envelope.put("BodyType", r.body == null ? "" : r.body instanceof List ? "List" : r.body instanceof Map ? "Object" : r.body.getClass().getSimpleName());
                envelope.put("BodyContent", r.body);
                answer = gson.toJson(envelope);
            }
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private Reply route(String path, Map<String, String> p) {
        switch (path) {
            case "UserInfo/Post_SendRegisterSMS": return sendSms(p);
            case "UserInfo/Post_Login": return login(p);
            case "UserInfo/Post_UpdateUserInfo": return updateUserInfo(p);
            case "IndexUI/Get_CheckClientUpdateForWork": return checkClientUpdate();
            case "ForPC/Get_GetOfficesByUserInfoId": return officesOfUser(p);
            case "ForPC/Post_AddOffice": return addOffice(p);
            case "ForPC/Post_AddOfficeMember": return addOfficeMember(p);
            case "ForPC/Get_GetIMToken": return imToken(p);
            case "ForPC/Get_GetOfficeMembersByOfficeId": return memberList(p, false);
            case "ForPC/Get_GetOfficeMembersStreamLiveByOfficeId": return memberList(p, false);
            case "ForPC/Get_GetOfficeMembersStreamLiveOnlyByOfficeId": return memberList(p, true);
            case "ForPC/Post_UpdateOfficeMemberOnline": return updateOnline(p);
            case "ForPC/Post_DeleteOfficeMember": return deleteOfficeMember(p);
            case "ForPC/Get_GetOfficeMemberOnlineStatus": return onlineStatus(p);
            case "ForPC/Get_GetOfficeReminders": return reminders(p);
            case "ForPC/Post_PostDeleteOfficeReminder": return deleteReminder(p);
            case "ForPC/Post_ReportRoomId": return reportRoomId(p);
            case "Pay/Post_PostWXPayForOfficeOrder_Client": return payOrder(p);
            case "ForPC/Get_GetUserInfoByMemberId": return userOfMember(p);
            case "ForPC/Get_GetOfficeOrdersByOfficeId": return orders(p);
            case "ForPC/Post_SetOfficeMemberType": return setMemberType(p);
            case "ForPC/Get_GetWorkConfig": return ok(map("IsShowOfficeOrder", state.IsShowOfficeOrder));
            case "ForPC/Post_EditOffice": return editOffice(p);
            case "ForPC/GetOfficeWorkTimeStatByOffice": return workTimeStat(p);
            case "ForPC/Post_RemindMsg": return remindMsg(p);
            case "ForPC/GetOfficeWorkTimeByOfficeAndUserInfoId": return workTimeOfUser(p);
            case "QRCode/Post_UpdateQRCode": return updateQrCode(p);
            case "ForPC/Get_GetOfficeMember": return officeMember(p);
            default: return null;
        }
    }

    /** Client-credentials grant: Basic base64("key:secret") of a known client. */
    private Map<String, Object> token(String authorization, Map<String, String> p) {
        if (!"client_credentials".equals(p.get("grant_type"))) return map("error", "unsupported_grant_type");
        String pair = "";
        if (authorization != null && authorization.startsWith("Basic ")) {
            try {
                pair = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                pair = "";
            }
        }
        int colon = pair.indexOf(':');
        if (colon <= 0 || !pair.substring(colon + 1).equals(state.clients.get(pair.substring(0, colon)))) {
            return map("error", "invalid_client");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        state.tokens.add(token);
        return map("access_token", token, "token_type", "bearer", "expires_in", 7200);
    }

    private Reply sendSms(Map<String, String> p) {
        String phone = param(p, "MobileNumber");
        if (phone == null || !phone.matches("1\\d{10}")) return fail("手机号码格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        state.smsCodes.put(phone, code);
        return ok(map("Mobile", phone, "Code", code, "SMSType", intOf(p.get("SMSType"), 0), "CreateDateTime", now()));
    }

    private Reply login(Map<String, String> p) {
        String phone = param(p, "MobileNumber");
        String code = param(p, "Code");
        if (phone == null || code == null) return fail("手机号和验证码不能为空");
        if (!code.equals(state.smsCodes.get(phone))) return fail("验证码错误");
        state.smsCodes.remove(phone);
        State.User u = state.userByPhone(phone);
        boolean first = u == null;
        if (first) {
            u = new State.User();
            u.Id = state.newId();
            u.UserNo = state.users.size() + 1;
            u.MobileNumber = phone;
            u.NickName = "用户" + phone.substring(7);
            u.CreateDateTime = now();
            state.users.add(u);
        }
        u.Token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> body = userMap(u);
        body.put("IsFirstLogin", first ? 1 : 0);
        return ok(body);
    }

    private Reply updateUserInfo(Map<String, String> p) {
        State.User u = state.user(param(p, "Id"));
        if (u == null) return fail("用户不存在");
        if (p.containsKey("NickName") && blank(p.get("NickName"))) return fail("昵称不能为空");
        if (p.containsKey("NickName")) u.NickName = p.get("NickName").trim();
        if (p.containsKey("RealName")) u.RealName = p.get("RealName");
        if (p.containsKey("JobFunction")) u.JobFunction = p.get("JobFunction");
        return ok(userMap(u));
    }

    private Reply checkClientUpdate() {
        State.Version v = state.version;
        return ok(map("ClientType", v.ClientType, "ClientCurrentVersion", v.ClientCurrentVersion,
                "ClientUpdateUrl", v.ClientUpdateUrl, "IsForcedUpdate", v.IsForcedUpdate));
    }

    /** The user's offices; IsShowCreate 1 while the user has created none (one office each). */
    private Reply officesOfUser(Map<String, String> p) {
        String userId = param(p, "userInfoId");
        if (state.user(userId) == null) return fail("用户不存在");
        List<Object> list = new ArrayList<>();
        int isShowCreate = 1;
        for (State.Office o : state.offices) {
            if (o.UserInfoId.equals(userId)) isShowCreate = 0;
            if (state.member(o.Id, userId) == null) continue;
            int online = 0;
            int live = 0;
            for (State.Member m : state.membersOf(o.Id)) {
                online += m.Online;
                if (m.Online == 1 && !blank(m.rtmpPullUrl)) live++;
            }
            Map<String, Object> row = officeMap(o);
            row.put("OnlineCount", online);
            row.put("LiveCount", live);
            list.add(row);
        }
        return ok(map("IsShowCreate", isShowCreate, "List", list));
    }

    private Reply addOffice(Map<String, String> p) {
        String userId = param(p, "UserInfoId");
        if (state.user(userId) == null) return fail("用户不存在");
        if (blank(p.get("OfficeName"))) return fail("办公室名称不能为空");
        for (State.Office o : state.offices) {
            if (o.UserInfoId.equals(userId)) return fail("每个用户只能创建一个办公室");
        }
        State.Office o = new State.Office();
        o.Id = state.newId();
        o.UserInfoId = userId;
        o.OfficeName = p.get("OfficeName").trim();
        o.CreateDateTime = now();
        state.offices.add(o);
        addMember(o.Id, userId, 1, null);
        return ok(map("Id", o.Id, "UserInfoId", o.UserInfoId, "OfficeName", o.OfficeName, "CreateDateTime", o.CreateDateTime));
    }

    /** A phone number with no user yet becomes a new user. */
    private Reply addOfficeMember(Map<String, String> p) {
        State.Office o = state.office(p.get("OfficeId"));
        if (o == null) return fail("办公室不存在");
        String phone = p.get("MobileNumber");
        if (phone == null || !phone.matches("1\\d{10}")) return fail("手机号码格式不正确");
        State.User u = state.userByPhone(phone);
        if (u == null) {
            u = new State.User();
            u.Id = state.newId();
            u.UserNo = state.users.size() + 1;
            u.MobileNumber = phone;
            u.NickName = "用户" + phone.substring(7);
            u.CreateDateTime = now();
            state.users.add(u);
        } else if (state.member(o.Id, u.Id) != null) {
            return fail("该手机号已是办公室成员");
        }
        State.Member inviter = state.member(o.Id, or(p.get("CurrentUserInfoId"), ""));
        State.Member m = addMember(o.Id, u.Id, 0, inviter == null ? null : inviter.OfficeMemberId);
        return ok(map("Id", m.OfficeMemberId, "OfficeId", o.Id, "MobileNumber", phone, "MemberType", m.MemberType));
    }

    private State.Member addMember(String officeId, String userId, int type, String inviter) {
        State.Member m = new State.Member();
        m.OfficeMemberId = state.newId();
        m.OfficeId = officeId;
        m.UserInfoId = userId;
        m.MemberType = type;
        m.InviterMemberId = inviter;
        m.CreateDateTime = now();
        m.DeadlineTime = format(new Date(System.currentTimeMillis() + state.TrialDays * 86400000L));
        state.members.add(m);
        return m;
    }

    /** The caller's office member id is the IM account. */
    private Reply imToken(Map<String, String> p) {
        State.Member m = state.member(or(p.get("officeId"), ""), or(param(p, "userInfoId"), ""));
        if (m == null) return fail("不是该办公室成员");
        if (m.ImToken == null) m.ImToken = UUID.randomUUID().toString().replace("-", "");
        return ok(map("Id", m.OfficeMemberId, "Token", m.ImToken));
    }

    /**
     * Members with their streams and permissions; onlineOnly keeps online ones.
     * IsCreator tells the caller's own role: 1 creator of the office, 2 leader, else 0.
     */
    private Reply memberList(Map<String, String> p, boolean onlineOnly) {
        State.Office o = state.office(p.get("officeId"));
        if (o == null) return fail("办公室不存在");
        State.Member caller = state.member(o.Id, or(param(p, "currentUserId"), ""));
        if (caller == null) return fail("不是该办公室成员");
        int isCreator = o.UserInfoId.equals(caller.UserInfoId) ? 1 : caller.MemberType == 2 ? 2 : 0;
        List<Object> list = new ArrayList<>();
        for (State.Member m : state.membersOf(o.Id)) {
            if (onlineOnly && m.Online != 1) continue;
            Map<String, Object> row = memberMap(m);
            row.put("IsCreator", isCreator);
            list.add(row);
        }
        return ok(list);
    }

    private Reply updateOnline(Map<String, String> p) {
        State.Member m = state.member(or(p.get("Id"), ""));
        if (m == null) return fail("成员不存在");
        m.Online = intOf(p.get("Online"), 0) == 1 ? 1 : 0;
        return ok(true);
    }

    private Reply deleteOfficeMember(Map<String, String> p) {
        State.Office o = state.office(p.get("OfficeId"));
        if (o == null) return fail("办公室不存在");
        State.User u = state.userByPhone(or(p.get("MobileNumber"), ""));
        State.Member m = u == null ? null : state.member(o.Id, u.Id);
        if (m == null) return fail("成员不存在");
        if (o.UserInfoId.equals(u.Id)) return fail("不能删除办公室创建者");
        state.members.remove(m);
        return ok(true);
    }

    private Reply onlineStatus(Map<String, String> p) {
        State.Member m = state.member(or(param(p, "id"), ""));
        if (m == null) return fail("成员不存在");
        return ok(m.Online);
    }

    /** The reminders left for the caller (officeId + userInfoId), newest first. */
    private Reply reminders(Map<String, String> p) {
        State.Member host = state.member(or(p.get("officeId"), ""), or(param(p, "userInfoId"), ""));
        if (host == null) return fail("成员不存在");
        List<State.Reminder> found = new ArrayList<>();
        for (State.Reminder r : state.reminders) {
            if (r.HostMemberId.equals(host.OfficeMemberId)) found.add(r);
        }
        found.sort((a, b) -> b.CreateDateTime.compareTo(a.CreateDateTime));
        List<Object> list = new ArrayList<>();
        for (State.Reminder r : found) {
            State.Member from = state.member(r.MemberId);
            list.add(map("Id", r.Id, "HostMemberId", r.HostMemberId, "MessageType", r.MessageType,
                    "MessageContent", r.MessageContent, "FileName", r.FileName,
                    "CreateDateTimeText", r.CreateDateTime.substring(5, 16),
                    "NickName", from == null ? null : displayName(state.user(from.UserInfoId))));
        }
        return ok(list);
    }

    private Reply deleteReminder(Map<String, String> p) {
        State.Reminder found = null;
        for (State.Reminder r : state.reminders) {
            if (r.Id.equals(p.get("Id"))) found = r;
        }
        if (found == null) return fail("提醒不存在");
        if (p.get("CurrentMemberId") != null && !found.HostMemberId.equals(p.get("CurrentMemberId"))) {
            return fail("只能移除自己的提醒");
        }
        state.reminders.remove(found);
        return ok(true);
    }

    private Reply reportRoomId(Map<String, String> p) {
        State.Office o = state.office(p.get("officeId"));
        if (o == null) return fail("办公室不存在");
        if (blank(p.get("RoomId"))) return fail("房间号不能为空");
        o.RoomId = p.get("RoomId");
        return ok(officeMap(o));
    }

    /** Billing: answers an unpaid prepay record; no paid order, no time granted. */
    private Reply payOrder(Map<String, String> p) {
        State.Member m = state.member(or(param(p, "MemberId"), ""));
        if (m == null) return fail("成员不存在");
        State.Order o = new State.Order();
        o.Id = state.newId();
        o.OfficeId = m.OfficeId;
        o.UserInfoId = param(p, "UserInfoId");
        o.MemberId = m.OfficeMemberId;
        o.Days = 30;
        o.UnitPrice = state.UnitPrice;
        o.CreateDateTime = now();
        state.prepays.add(o);
        Map<String, Object> body = orderMap(o);
        body.put("IsPay", 0);
        body.put("prepayid", "wx" + o.Id);
        body.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        body.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return new Reply(OK, "订单已创建，等待支付", body);
    }

    private Reply userOfMember(Map<String, String> p) {
        State.Member m = state.member(or(param(p, "memberId"), ""));
        if (m == null) return fail("成员不存在");
        Map<String, Object> body = userMap(state.user(m.UserInfoId));
        body.remove("Token");
        body.put("OfficeMemberId", m.OfficeMemberId);
        body.put("OfficeId", m.OfficeId);
        body.put("MemberType", m.MemberType);
        return ok(body);
    }

    private Reply orders(Map<String, String> p) {
        State.Office office = state.office(p.get("officeId"));
        if (office == null) return fail("办公室不存在");
        List<State.Order> found = new ArrayList<>();
        for (State.Order o : state.orders) {
            if (o.OfficeId.equals(office.Id)) found.add(o);
        }
        found.sort((a, b) -> b.CreateDateTime.compareTo(a.CreateDateTime));
        List<Object> list = new ArrayList<>();
        for (State.Order o : found) {
            list.add(orderMap(o));
        }
        return ok(list);
    }

    /** Sets a member to leader (2) or back to member (0); the creator's type stays. */
    private Reply setMemberType(Map<String, String> p) {
        State.Member m = state.member(or(param(p, "Id"), ""));
        if (m == null) return fail("成员不存在");
        int type = intOf(p.get("MemberType"), -1);
        if (type != 0 && type != 2) return fail("成员类型不正确");
        if (m.MemberType == 1) return fail("不能修改办公室创建者的身份");
        m.MemberType = type;
        return ok(true);
    }

    private Reply editOffice(Map<String, String> p) {
        State.Office o = state.office(or(param(p, "Id"), ""));
        if (o == null) return fail("办公室不存在");
        if (blank(p.get("OfficeName"))) return fail("办公室名称不能为空");
        o.OfficeName = p.get("OfficeName").trim();
        return ok(officeMap(o));
    }

    /** Minutes worked per member in the month (yyyyMM), most first, paged from pageIndex 0. */
    private Reply workTimeStat(Map<String, String> p) {
        State.Office o = state.office(p.get("officeId"));
        if (o == null) return fail("办公室不存在");
        String month = monthPrefix(p.get("month"));
        if (month == null) return fail("月份格式不正确");
        Map<String, Integer> minutes = new LinkedHashMap<>();
        int total = 0;
        for (State.WorkTime w : state.workTimes) {
            if (!w.OfficeId.equals(o.Id) || !w.StartTime.startsWith(month) || state.member(o.Id, w.UserInfoId) == null) continue;
            int min = minutes(w);
            minutes.put(w.UserInfoId, minutes.getOrDefault(w.UserInfoId, 0) + min);
            total += min;
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(minutes.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : ranked) {
            State.User u = state.user(e.getKey());
            list.add(map("UserInfoId", u.Id, "OfficeId", o.Id, "Total_time", e.getValue(), "Total_time_str", duration(e.getValue()),
                    "NickName", u.NickName, "RealName", u.RealName, "JobFunction", u.JobFunction, "ProfilePicture", u.ProfilePicture,
                    "Gender", u.Gender, "MobileNumber", u.MobileNumber, "OfficeName", o.OfficeName));
        }
        return ok(map("OfficeTotalTime", total, "OfficeTotalTime_str", duration(total), "List", page(list, p)));
    }

    /** One member's month grouped by date, with each time range. */
    private Reply workTimeOfUser(Map<String, String> p) {
        State.Office o = state.office(p.get("officeId"));
        if (o == null) return fail("办公室不存在");
        String userId = or(param(p, "userInfoId"), "");
        if (state.member(o.Id, userId) == null) return fail("成员不存在");
        String month = monthPrefix(p.get("month"));
        if (month == null) return fail("月份格式不正确");
        List<State.WorkTime> found = new ArrayList<>();
        for (State.WorkTime w : state.workTimes) {
            if (w.OfficeId.equals(o.Id) && w.UserInfoId.equals(userId) && w.StartTime.startsWith(month)) found.add(w);
        }
        found.sort((a, b) -> a.StartTime.compareTo(b.StartTime));
        List<Object> days = new ArrayList<>();
        List<Object> details = null;
        String date = null;
        int sum = 0;
        for (State.WorkTime w : found) {
            if (!w.StartTime.substring(0, 10).equals(date)) {
                date = w.StartTime.substring(0, 10);
                details = new ArrayList<>();
                days.add(map("Date", date, "Date_Str", date.substring(5, 7) + "月" + date.substring(8, 10) + "日", "Details", details));
            }
            sum += minutes(w);
            details.add(map("WorkTimeStr", duration(minutes(w)), "WorkTimeRange", w.StartTime.substring(11, 16) + "-" + w.EndTime.substring(11, 16)));
        }
        return ok(map("SumWorkTime", sum, "SumWorkTime_Str", duration(sum), "List", days));
    }

    /** The caller asks the server to remind a member (RemindMemberId); it lands in that member's reminders. */
    private Reply remindMsg(Map<String, String> p) {
        State.Office o = state.office(p.get("officeId"));
        if (o == null) return fail("办公室不存在");
        State.Member from = state.member(o.Id, or(p.get("UserInfoId"), ""));
        State.Member to = state.member(or(p.get("RemindMemberId"), ""));
        if (from == null || to == null || !to.OfficeId.equals(o.Id)) return fail("成员不存在");
        State.Reminder r = new State.Reminder();
        r.Id = state.newId();
        r.OfficeId = o.Id;
        r.HostMemberId = to.OfficeMemberId;
        r.MemberId = from.OfficeMemberId;
        r.FromId = from.OfficeMemberId;
        r.ReminderType = 1;
        r.MessageType = "text";
        r.MessageContent = displayName(state.user(from.UserInfoId)) + "提醒你回复消息";
        r.CreateDateTime = now();
        state.reminders.add(r);
        return ok(true);
    }

    /** A scanned QR id is marked logged in by the user, once, before it expires. */
    private Reply updateQrCode(Map<String, String> p) {
        State.QrCode q = null;
        for (State.QrCode c : state.qrCodes) {
            if (c.Id.equals(p.get("id"))) q = c;
        }
        if (q == null) return fail("二维码不存在");
        if (parse(q.ExpiredTime).before(new Date())) return fail("二维码已过期");
        if (q.IsLogin == 1) return fail("二维码已被使用");
        if (state.user(or(p.get("UserInfoId"), "")) == null) return fail("用户不存在");
        q.UserInfoId = p.get("UserInfoId");
        q.ExtField = p.get("ExtField");
        q.IsLogin = 1;
        return ok(map("Id", q.Id, "UserInfoId", q.UserInfoId, "ExpiredTime", q.ExpiredTime, "LoginType", q.LoginType,
                "ExtField", q.ExtField, "IsLogin", q.IsLogin));
    }

    private Reply officeMember(Map<String, String> p) {
        State.Member m = state.member(or(p.get("officeId"), ""), or(param(p, "userInfoId"), ""));
        if (m == null) return fail("不是该办公室成员");
        return ok(map("Id", m.OfficeMemberId, "OfficeId", m.OfficeId, "MobileNumber", state.user(m.UserInfoId).MobileNumber,
                "MemberType", m.MemberType, "InviterMemberId", m.InviterMemberId));
    }

    private Map<String, Object> userMap(State.User u) {
        return map("Id", u.Id, "UserNo", u.UserNo, "MobileNumber", u.MobileNumber, "NickName", u.NickName,
                "Gender", u.Gender, "ProfilePicture", u.ProfilePicture, "Sign", u.Sign, "BirthDay", u.BirthDay,
                "Email", u.Email, "RealName", u.RealName, "JobFunction", u.JobFunction, "Token", u.Token,
                "CreateDateTime", u.CreateDateTime);
    }

    private Map<String, Object> officeMap(State.Office o) {
        return map("Id", o.Id, "UserInfoId", o.UserInfoId, "OfficeName", o.OfficeName, "RoomId", o.RoomId,
                "GroupId", o.GroupId, "CreateDateTime", o.CreateDateTime);
    }

    /** Permission 1 while the trial DeadlineTime is after now. */
    private Map<String, Object> memberMap(State.Member m) {
        State.User u = state.user(m.UserInfoId);
        boolean permitted = m.DeadlineTime != null && parse(m.DeadlineTime).after(new Date());
        return map("OfficeId", m.OfficeId, "MobileNumber", u.MobileNumber, "MemberType", m.MemberType, "UserInfoId", u.Id,
                "OfficeMemberId", m.OfficeMemberId, "NickName", u.NickName, "Gender", u.Gender, "ProfilePicture", u.ProfilePicture,
                "RealName", u.RealName, "JobFunction", u.JobFunction, "CreateDateTime", m.CreateDateTime,
                "cid", m.cid, "ctime", m.ctime, "name", m.name, "pushUrl", m.pushUrl, "httpPullUrl", m.httpPullUrl,
                "hlsPullUrl", m.hlsPullUrl, "rtmpPullUrl", m.rtmpPullUrl, "PermissionType", m.PermissionType,
                "DeadlineTime", m.DeadlineTime, "Permission", permitted ? 1 : 0, "isOnline", m.Online);
    }

    private Map<String, Object> orderMap(State.Order o) {
        State.Member m = state.member(o.MemberId);
        State.User u = m == null ? null : state.user(m.UserInfoId);
        return map("Id", o.Id, "OfficeId", o.OfficeId, "UserInfoId", o.UserInfoId, "MemberId", o.MemberId, "Days", o.Days,
                "UnitPrice", o.UnitPrice, "StartTime", o.StartTime, "EndTime", o.EndTime,
                "Amount", Math.round(o.Days * o.UnitPrice * 100) / 100.0, "CreateDateTime", o.CreateDateTime,
                "NickName", u == null ? null : u.NickName, "RealName", u == null ? null : u.RealName,
                "ProfilePicture", u == null ? null : u.ProfilePicture,
                "UseTime", o.StartTime == null ? null : o.StartTime.substring(0, 10) + "至" + o.EndTime.substring(0, 10), "IsPay", o.IsPay);
    }

    /** pageIndex from 0 and pageSize, when given. */
    private static List<Object> page(List<Object> list, Map<String, String> p) {
        if (p.get("pageIndex") == null || p.get("pageSize") == null) return list;
        int size = Math.max(1, intOf(p.get("pageSize"), 10));
        int from = Math.max(0, intOf(p.get("pageIndex"), 0)) * size;
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }

    private static String displayName(State.User u) {
        return blank(u.RealName) ? u.NickName : u.RealName;
    }

    private static String monthPrefix(String yyyyMM) {
        return yyyyMM != null && yyyyMM.matches("\\d{4}(0[1-9]|1[0-2])") ? yyyyMM.substring(0, 4) + "-" + yyyyMM.substring(4) : null;
    }

    private static int minutes(State.WorkTime w) {
        return (int) ((parse(w.EndTime).getTime() - parse(w.StartTime).getTime()) / 60000);
    }

    private static String duration(int minutes) {
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }

    private static String now() {
        return format(new Date());
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static String param(Map<String, String> p, String key) {
        return blank(p.get(key)) ? null : p.get(key).trim();
    }

    private static String or(String value, String fallback) {
        return value == null ? fallback : value;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int intOf(String s, int fallback) {
        try {
            return s == null ? fallback : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static void readForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
