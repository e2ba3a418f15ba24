// Stand-in for the app's HTTP API server (can't be had here): its in-memory state, loaded from
// seed.json by Gson; field names follow the app's beans. Tests may read and prepare it.
package apiserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class State {

    public static class User {
        public String Id;
        public int UserNo;
        public String MobileNumber;
        public String NickName;
        public String RealName;
        public String Gender;
        public String ProfilePicture;
        public String JobFunction;
        public String Sign;
        public String BirthDay;
        public String Email;
        public String CreateDateTime;
        public String Token;
    }

    public static class Office {
        public String Id;
        public String UserInfoId;
        public String OfficeName;
        public String RoomId;
        public String GroupId;
        public String CreateDateTime;
    }

    /** MemberType: 0 member, 1 the office's creator, 2 leader. */
    public static class Member {
        public String OfficeMemberId;
        public String OfficeId;
        public String UserInfoId;
        public int MemberType;
        public String InviterMemberId;
        public int Online;
        public String DeadlineTime;
        public int PermissionType;
        public String ImToken;
        public String CreateDateTime;
        public String cid;
        public String ctime;
        public String name;
        public String pushUrl;
        public String httpPullUrl;
        public String hlsPullUrl;
        public String rtmpPullUrl;
    }

    public static class Reminder {
        public String Id;
        public String OfficeId;
        public String HostMemberId;
        public String MemberId;
        public String MsgId;
        public int ReminderType;
        public String FromId;
        public String MessageType;
        public String MessageContent;
        public String FileName;
        public String CreateDateTime;
    }

    public static class Order {
        public String Id;
        public String OfficeId;
        public String UserInfoId;
        public String MemberId;
        public int Days;
        public double UnitPrice;
        public String StartTime;
        public String EndTime;
        public String CreateDateTime;
        /** 0 until paid; the pay call makes only unpaid ones (in prepays), never a paid one. */
        public int IsPay;
    }

    public static class WorkTime {
        public String OfficeId;
        public String UserInfoId;
        public String StartTime;
        public String EndTime;
    }

    public static class QrCode {
        public String Id;
        public String UserInfoId;
        public String ExpiredTime;
        public int LoginType;
        public String ExtField;
        public int IsLogin;
    }

    public static class Version {
        public String ClientType;
        public int ClientCurrentVersion;
        public String ClientUpdateUrl;
        public int IsForcedUpdate;
    }

    /** app key -> app secret, for the token call's Basic credentials. */
    public Map<String, String> clients = new HashMap<>();
    public List<String> tokens = new ArrayList<>();
    /** phone -> the SMS code last issued to it. */
    public Map<String, String> smsCodes = new HashMap<>();
    public List<User> users = new ArrayList<>();
    public List<Office> offices = new ArrayList<>();
    public List<Member> members = new ArrayList<>();
    public List<Reminder> reminders = new ArrayList<>();
    /** paid orders, as listed per office */
    public List<Order> orders = new ArrayList<>();
    /** unpaid orders made by the pay call */
    public List<Order> prepays = new ArrayList<>();
    public List<WorkTime> workTimes = new ArrayList<>();
    public List<QrCode> qrCodes = new ArrayList<>();
    public Version version;
    public int IsShowOfficeOrder;
    public double UnitPrice;
    public int TrialDays;
    public long nextId;

    public String newId() {
        return String.valueOf(nextId++);
    }

    public User user(String id) {
        for (User u : users) {
            if (u.Id.equals(id)) return u;
        }
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users) {
            if (u.MobileNumber.equals(phone)) return u;
        }
        return null;
    }

    public Office office(String id) {
        for (Office o : offices) {
            if (o.Id.equals(id)) return o;
        }
        return null;
    }

    public Member member(String officeMemberId) {
        for (Member m : members) {
            if (m.OfficeMemberId.equals(officeMemberId)) return m;
        }
        return null;
    }

    public Member member(String officeId, String userInfoId) {
        for (Member m : members) {
            if (m.OfficeId.equals(officeId) && m.UserInfoId.equals(userInfoId)) return m;
        }
        return null;
    }

    public List<Member> membersOf(String officeId) {
        List<Member> list = new ArrayList<>();
        for (Member m : members) {
            if (m.OfficeId.equals(officeId)) list.add(m);
        }
        return list;
    }
}
