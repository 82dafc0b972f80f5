/*
 * Answers the account and company actions of the backend's API from the in-memory Store. The
 * constructor registers each handler with the BackendServer under its action name. A handler reads
 * request parameters from the Call, reads or changes Store and Company JSON in place, and either
 * returns the reply data or throws BackendServer.Fail with an error code and message. Login puts a
 * random token into the store's sessions map together with the company and the operator. Password
 * reset takes three actions in order: retrieveSendCode, checkCode (which sets a one-shot
 * PasswordResetAllowed flag) and retrievePassword (which uses the flag up).
 */
package com.selsalor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/** Account area: authorize, login, registration, passwords, notices, the company's own data. */
final class AccountApi {
    /**
     * Used for the base URL and H5 page addresses written into replies, and to register the
     * handlers.
     */
    private final BackendServer server;

    AccountApi(BackendServer server) {
        this.server = server;
        // The actions only exist once this constructor has run. Two names, RegNakeCompInfo and
        // RegCompInfo, share one handler, and each lambda returns a stored table or value
        // directly.
        server.on("NewGetAuthorizeByCompCode", this::authorize);
        server.on("Login", this::login);
        server.on("GetBeforeLoginCautionNoticeList", this::beforeLoginNotices);
        server.on("GetCompNoticeList", this::companyNotices);
        server.on("ConfirmReadCompNotice", this::confirmReadNotice);
        server.on("GetNakeSoftVersion", call -> call.store().table("SoftVersions"));
        server.on("RegCompSendCode", this::registerSendCode);
        server.on("RegNakeCompInfo", this::register);
        server.on("RegCompInfo", this::register);
        server.on("RetrievePasswordSendCode", this::retrieveSendCode);
        server.on("CheckValidationCode", this::checkCode);
        server.on("RetrievePassword", this::retrievePassword);
        server.on("ModifyMasterPassword", this::modifyPassword);
        server.on("SaveCompAdminPwd", this::saveAdminPassword);
        server.on("SaveCompAdminPwdNextTime", this::adminPasswordNextTime);
        server.on("GetCompLogoutState", call -> call.company().str("LogoutState"));
        server.on("SaveCompLogout", this::saveLogout);
        server.on("GetMasterInfo", this::masterInfo);
        server.on("SaveMasterData", this::saveMaster);
        server.on("SaveUserFeedBackData", this::feedback);
        server.on("GetShopList", call -> call.company().table("Shops"));
        server.on("GetMasterList", this::masterList);
        server.on("GetStaffList", call -> call.company().table("Staffs"));
        server.on("my_subscribe", this::subscriptions);
        server.on("GetTopSuccessStory", call -> call.store().table("SuccessStories"));
        server.on("FindAppUserUrl", this::appUserUrls);
        server.on("FindCompAccountSecrityCompGrade", this::securityGrade);
    }

    private Object authorize(Call call) {
        Store.Company company = call.store().company(call.str("CompCode"));
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        data.add("List", list);
        if (company == null) {
            // No Model: the login screen says 企业信息不存在.
            data.add("Model", null);
            return data;
        }
        // The account only has to exist here. No password is checked until login.
        if (company.find("Masters", "MasterAccount", call.str("MasterAccount")) == null) {
            throw new BackendServer.Fail(100002, "操作员账号不存在");
        }
        JsonObject model = new JsonObject();
        model.addProperty("SystemType", 3);
        // Tells the app to send its later API calls to this server's api/ path.
        model.addProperty("InterfaceUrl", server.baseUrl() + "api/");
        model.addProperty("CompType", (int) Store.num(company.info, "CompType"));
        data.add("Model", model);
        // The List of experience companies (code and version name) is only filled for a CompType
        // of 2. For any other type the reply carries an empty List.
        if (Store.num(company.info, "CompType") == 2) {
            for (Store.Company experience : call.store().companies) {
                if (Store.num(experience.info, "IsExperience") == 1) {
                    JsonObject item = new JsonObject();
                    item.addProperty("CompCode", experience.str("CompCode"));
                    item.addProperty("VersionName", experience.str("VersionName"));
                    list.add(item);
                }
            }
        }
        return data;
    }

    private Object login(Call call) {
        // The checks run in this order, so a wrong password is reported before a disabled account,
        // a logged-out company or an expired licence.
        Store.Company company = call.store().company(call.need("CompCode"));
        if (company == null) {
            throw new BackendServer.Fail(100003, "企业信息不存在");
        }
        JsonObject master = company.find("Masters", "MasterAccount", call.str("MasterAccount"));
        // An unknown account and a wrong password give the same message, so the reply does not
        // show which of the two failed.
        if (master == null || !Store.str(master, "Password").equals(call.str("Password"))) {
            throw new BackendServer.Fail(100002, "账号或密码错误");
        }
        if (Store.num(master, "State") == 1) {
            throw new BackendServer.Fail(100002, "该账号已被禁用");
        }
        // Only the text "1" blocks login. Any other LogoutState lets the operator in.
        if (company.str("LogoutState").equals("1")) {
            throw new BackendServer.Fail(100003, "企业账号已注销");
        }
        if (expired(company)) {
            throw new BackendServer.Fail(100010, "您的软件已于" + company.str("PassDate") + "到期，请续费后使用");
        }
        // The token is a random UUID without dashes, so it is 32 hex characters. It keys the new
        // session, which keeps the company and the operator.
        String token = UUID.randomUUID().toString().replace("-", "");
        call.store().sessions.put(token, new Store.Session(company, master));
        return loginBean(company, master, token, call.str("AgentTag"));
    }

    static boolean expired(Store.Company company) {
        // A Type of 2 never expires, and subscriptions reports the same value as IsPermanent.
        // Otherwise the dates are compared as strings, so PassDate and Store.nowText() must share
        // one fixed-width, most-significant-first format for the comparison to follow time order.
        return Store.num(company.info, "Type") != 2 && company.str("PassDate").compareTo(Store.nowText()) < 0;
    }

    /** The LoginBean: the company's stored login settings plus its and the operator's own fields. */
    private JsonObject loginBean(Store.Company company, JsonObject master, String token, String agentTag) {
        // The stored LoginInfo is deep-copied so that adding the token and operator fields does
        // not write them into the company's data.
        JsonObject bean = company.info.has("LoginInfo") ? company.info.getAsJsonObject("LoginInfo").deepCopy() : new JsonObject();
        for (String key : new String[]{"CompID", "CompCode", "CompName", "Type", "CompSysType", "PassDate", "LinkName",
                "LinkMobile", "VersionName", "SoftModuleJson"}) {
            // Gson stores a missing company field as JSON null, so every listed key appears in the
            // bean even when the company lacks it.
            bean.add(key, company.info.get(key));
        }
        bean.add("SysArguments", company.info.get("SysArguments"));
        bean.addProperty("Token", token);
        bean.addProperty("AgentTag", agentTag);
        bean.add("MasterID", master.get("Id"));
        bean.add("MasterAccount", master.get("MasterAccount"));
        bean.add("PermissionJson", master.get("PermissionJson"));
        bean.add("BindStaffId", master.get("BindStaffId"));
        bean.add("HeadImage", master.get("HeadImage"));
        String shopId = Store.str(master, "ShopID");
        JsonObject shop = company.byId("Shops", shopId);
        bean.addProperty("ShopID", shopId);
        // ShopID and MShopID both take the operator's own shop. ShopName comes from the Shops row
        // with that id.
        bean.addProperty("MShopID", shopId);
        bean.addProperty("ShopName", Store.str(shop, "ShopName"));
        // These two values are opposites. With AdminPwdSet "1" they give HavePwd 1 and
        // IsShowNextTimeBtn 0; any other value gives 0 and 1.
        bean.addProperty("HavePwd", company.str("AdminPwdSet").equals("1") ? 1 : 0);
        bean.addProperty("IsShowNextTimeBtn", company.str("AdminPwdSet").equals("1") ? 0 : 1);
        // Until the admin has set their own password, the account-security screen opens after login (下次再说: not again that day).
        bean.addProperty("IsOpenAccountSecurity", !company.str("AdminPwdSet").equals("1")
                && !company.str("AdminPwdRemindTime").startsWith(Store.format("yyyyMMdd", new Date())) ? 1 : 0);
        // Drops one trailing slash, so a base URL ending in "/" loses it and one without a slash
        // is unchanged.
        bean.addProperty("ImageServerPath", server.baseUrl().replaceAll("/$", ""));
        bean.addProperty("SysTemUrl", server.baseUrl());
        return bean;
    }

    private Object beforeLoginNotices(Call call) {
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonElement element : call.store().table("Notices")) {
            JsonObject notice = element.getAsJsonObject();
            // The Notices table sits on the store, not on a company, so every company sees the
            // same BeforeLogin notices.
            if (Store.str(notice, "Kind").equals("BeforeLogin") && forPort(notice, call)) {
                list.add(notice);
            }
        }
        data.add("list", list);
        return data;
    }

    private static boolean forPort(JsonObject notice, Call call) {
        // There are three ways to match. With no Port parameter every notice passes, and a notice
        // with an empty Port passes for every port. Otherwise the notice's Port is matched as a
        // comma list: for a Port of "1,3", a request for "3" finds ",3," inside ",1,3,", while
        // "13" does not match.
        return !call.has("Port") || Store.str(notice, "Port").isEmpty()
                || ("," + Store.str(notice, "Port") + ",").contains("," + call.str("Port") + ",");
    }

    /** The company notices with IsRead for this operator; the unread caution ones also come as CautionNotices. */
    private Object companyNotices(Call call) {
        Store.Company company = call.company();
        String master = Store.str(call.master(), "Id");
        JsonArray list = new JsonArray();
        JsonArray caution = new JsonArray();
        for (JsonElement element : call.store().table("Notices")) {
            JsonObject notice = element.getAsJsonObject();
            if (!Store.str(notice, "Kind").equals("Company") || !forPort(notice, call)) {
                continue;
            }
            // Copied because the Notices table is shared by all companies. Writing IsRead into the
            // stored notice would leak one operator's state to the others.
            notice = notice.deepCopy();
            boolean read = false;
            for (JsonObject row : company.rows("NoticeReads", r -> true)) {
                // Reads the company's whole NoticeReads table for each notice. A notice counts as
                // read when any row matches both its Id and this operator, so repeated
                // confirmations change nothing.
                read |= Store.str(row, "NoticeId").equals(Store.str(notice, "Id")) && Store.str(row, "MasterId").equals(master);
            }
            notice.addProperty("IsRead", read ? 1 : 0);
            list.add(notice);
            if (!read && Store.num(notice, "IsCaution") == 1) {
                // The same copy goes into both lists, so a caution notice appears in list as well.
                caution.add(notice);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("CautionNotices", caution);
        return data;
    }

    private Object confirmReadNotice(Call call) {
        JsonObject read = new JsonObject();
        // Each call appends a new row without looking for an earlier one. A MasterId parameter
        // overrides the logged-in operator.
        read.addProperty("Id", call.store().newId());
        read.addProperty("NoticeId", call.need("Id"));
        read.addProperty("MasterId", call.str("MasterId", Store.str(call.master(), "Id")));
        read.addProperty("CreateTime", Store.now());
        call.company().table("NoticeReads").add(read);
        return null;
    }

    private Object registerSendCode(Call call) {
        String mobile = call.need("Mobile");
        call.need("CompName");
        // The mobile is refused once a company uses it as its code, because register makes the
        // mobile the new company's CompCode. CompName only has to be present.
        if (call.store().company(mobile) != null) {
            throw new BackendServer.Fail(100006, "该手机号已注册");
        }
        call.store().sendCode(mobile);
        return "";
    }

    /** A new company: code = mobile, account admin / 123456 (what the registration screens tell the user). */
    private Object register(Call call) {
        String mobile = call.need("Mobile");
        String name = call.need("CompName");
        if (call.store().company(mobile) != null) {
            throw new BackendServer.Fail(100006, "该手机号已注册");
        }
        // The code is checked before the company is built, so nothing is added to the store if the
        // check throws.
        call.store().checkCode(mobile, call.str("Code"), true);
        // Each company starts from its own deep copy of the template. The template must hold
        // TrialDays and at least one Masters row, because get(0) below takes that row as the
        // admin.
        JsonObject info = call.store().global.getAsJsonObject("CompanyTemplate").deepCopy();
        info.addProperty("CompID", call.store().newId());
        info.addProperty("CompCode", mobile);
        info.addProperty("CompName", name);
        info.addProperty("LinkMobile", mobile);
        info.addProperty("RegSource", call.str("RegSource"));
        info.addProperty("AgentTag", call.str("AgentTag"));
        info.addProperty("CreateTime", Store.nowText());
        for (JsonElement version : call.store().table("SoftVersions")) {
            // The VersionName comes from the SoftVersions row whose Id equals VersionID. With no
            // match the template's value stays, and with several matches the last one wins.
            if (Store.str(version.getAsJsonObject(), "Id").equals(call.str("VersionID"))) {
                info.add("VersionName", version.getAsJsonObject().get("VersionName"));
            }
        }
        Calendar passDate = Calendar.getInstance();
        // The trial runs TrialDays from today and ends at the end of that day. For example, a
        // TrialDays of 15 gives a PassDate 15 days ahead at 23:59:59.
        passDate.add(Calendar.DAY_OF_MONTH, (int) Store.num(info, "TrialDays"));
        info.addProperty("PassDate", Store.format("yyyy-MM-dd 23:59:59", passDate.getTime()));
        Store.Company company = new Store.Company(info);
        JsonObject admin = company.table("Masters").get(0).getAsJsonObject();
        admin.addProperty("Mobile", mobile);
        // The company becomes visible only here, after every step above has worked on the
        // unattached copy.
        call.store().companies.add(company);
        return "";
    }

    /** The company's admin: the account named admin, else the first one. */
    private static JsonObject admin(Store.Company company) {
        JsonObject admin = company.find("Masters", "MasterAccount", "admin");
        // A company with no Masters rows makes get(0) throw IndexOutOfBoundsException.
        return admin != null ? admin : company.table("Masters").get(0).getAsJsonObject();
    }

    private Object retrieveSendCode(Call call) {
        Store.Company company = call.store().company(call.need("CompCode"));
        String mobile = call.need("Mobile");
        if (company == null) {
            throw new BackendServer.Fail(100003, "企业信息不存在");
        }
        // SendCodeType 1: the logged-in company binds a new security mobile, so the code goes to that mobile.
        if (!call.str("SendCodeType").equals("1")
                && !company.str("LinkMobile").equals(mobile) && !Store.str(admin(company), "Mobile").equals(mobile)) {
            // Otherwise the mobile must be the company's LinkMobile or the admin's Mobile. Both
            // parameters are required before the company is looked up.
            throw new BackendServer.Fail(100003, "手机号与企业预留手机号不一致");
        }
        call.store().sendCode(mobile);
        return "";
    }

    private Object checkCode(Call call) {
        String mobile = call.need("Mobile");
        call.store().checkCode(mobile, call.str("Code"), true);
        for (Store.Company company : call.store().companies) {
            // Every company whose contact or admin mobile equals this number is marked, which may
            // be several. The flag is not tied to the CompCode that retrievePassword will name.
            if (company.str("LinkMobile").equals(mobile) || Store.str(admin(company), "Mobile").equals(mobile)) {
                company.info.addProperty("PasswordResetAllowed", 1);
            }
        }
        return "";
    }

    private Object retrievePassword(Call call) {
        Store.Company company = call.store().company(call.need("CompCode"));
        String password = call.need("Password");
        if (company == null || Store.num(company.info, "PasswordResetAllowed") != 1) {
            throw new BackendServer.Fail(100005, "请先验证手机号");
        }
        // The flag is removed on use, so each reset needs a new successful checkCode. Only the
        // admin's password changes.
        company.info.remove("PasswordResetAllowed");
        admin(company).addProperty("Password", password);
        return "";
    }

    private Object modifyPassword(Call call) {
        JsonObject master = call.master();
        // The stored password is compared as plain text with OldPassword. NewPassword is required.
        if (!Store.str(master, "Password").equals(call.str("OldPassword"))) {
            throw new BackendServer.Fail(100002, "原密码错误");
        }
        master.addProperty("Password", call.need("NewPassword"));
        return "";
    }

    private Object saveAdminPassword(Call call) {
        Store.Company company = call.company();
        // The code is checked against the LinkMobile being saved. AdminPwdSet "1" then switches
        // loginBean to HavePwd 1 and stops the account-security screen from opening after login.
        call.store().checkCode(call.need("LinkMobile"), call.str("VerificationCode"), true);
        company.info.addProperty("CompName", call.need("CompName"));
        company.info.addProperty("LinkName", call.str("LinkName"));
        company.info.addProperty("LinkMobile", call.str("LinkMobile"));
        company.info.addProperty("AdminPwdSet", "1");
        admin(company).addProperty("Password", call.need("AdminPwd"));
        return "";
    }

    private Object adminPasswordNextTime(Call call) {
        // loginBean only honours this snooze while the stored value starts with today's yyyyMMdd,
        // so it lapses the next day.
        call.company().info.addProperty("AdminPwdRemindTime", Store.now());
        return "";
    }

    private Object saveLogout(Call call) {
        Store.Company company = call.company();
        // The code is checked before the state and time are written, so a check that throws leaves
        // the company unchanged.
        call.store().checkCode(call.need("Mobile"), call.str("Code"), true);
        company.info.addProperty("LogoutState", "0");
        company.info.addProperty("LogoutTime", Store.now());
        return "";
    }

    private Object masterInfo(Call call) {
        Store.Company company = call.company();
        JsonObject master = call.master();
        // Today's start as a Store.time value. Members and orders count as today's when their
        // numeric CreateTime is at least this value.
        long today = Store.time(Store.format("yyyyMMdd", new Date()), false);
        JsonObject info = new JsonObject();
        info.add("MasterName", master.get("MasterName"));
        info.add("MasterAccount", master.get("MasterAccount"));
        info.add("Mobile", master.get("Mobile"));
        info.add("RoleName", master.get("RoleName"));
        info.add("Address", master.get("Address"));
        info.addProperty("NewMembersToday", company.rows("Members", m -> Store.num(m, "CreateTime") >= today).size());
        double sales = 0;
        int rechargeCount = 0;
        // Only orders with State 0 count. A consume order adds its RealMoney to sales, and a
        // non-consume order of OrderType 12 counts as one recharge. For example, consume orders of
        // 30 and 12.5 plus one recharge give SalesToday 42.5 (after Store.round) and
        // RechargeCountToday 1.
        for (JsonObject order : company.rows("Orders", o -> Store.num(o, "CreateTime") >= today && Store.num(o, "State") == 0)) {
            if (OrderApi.isConsume(order)) {
                sales += Store.num(order, "RealMoney");
            } else if (Store.num(order, "OrderType") == 12) {
                rechargeCount++;
            }
        }
        info.addProperty("SalesToday", Store.round(sales));
        info.addProperty("RechargeCountToday", rechargeCount);
        return info;
    }

    private Object saveMaster(Call call) {
        JsonObject master = call.master();
        // UserAccount picks another operator of the same company to edit. Without it, the
        // logged-in operator is edited.
        if (call.has("UserAccount")) {
            master = call.company().find("Masters", "MasterAccount", call.str("UserAccount"));
            if (master == null) {
                throw new BackendServer.Fail(100003, "操作员不存在");
            }
        }
        // All three fields are overwritten from the parameters on every call.
        master.addProperty("MasterName", call.str("UserName"));
        master.addProperty("Mobile", call.str("Mobile"));
        master.addProperty("Address", call.str("Address"));
        return "";
    }

    private Object feedback(Call call) {
        // The row keeps every request parameter as sent, on a copy so it stays separate from the
        // request, with an Id and time added.
        JsonObject feedback = call.params.deepCopy();
        feedback.addProperty("Id", call.store().newId());
        feedback.addProperty("CreateTime", Store.now());
        call.company().table("Feedbacks").add(feedback);
        return "";
    }

    private Object masterList(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject master : call.company().rows("Masters", m -> true)) {
            JsonObject item = new JsonObject();
            // Only Id and name are copied out, so passwords and permissions stay out of this
            // reply.
            item.add("Id", master.get("Id"));
            item.add("UserName", master.get("MasterName"));
            list.add(item);
        }
        return list;
    }

    /** The company's software subscription and its other stored service subscriptions. */
    private Object subscriptions(Call call) {
        Store.Company company = call.company();
        JsonArray list = new JsonArray();
        JsonObject software = new JsonObject();
        software.addProperty("ServiceName", company.str("VersionName"));
        // Dates as the app reads them here: yyyyMMddHHmmss.
        software.addProperty("PassDate", company.str("PassDate").replaceAll("\\D", ""));
        // Matches expired(): a Type of 2 is both permanent and never expires.
        software.addProperty("IsPermanent", Store.num(company.info, "Type") == 2 ? 1 : 0);
        software.addProperty("CreateTime", company.str("CreateTime").replaceAll("\\D", ""));
        list.add(software);
        List<JsonObject> others = company.rows("Subscriptions", s -> true);
        // Stored subscription rows follow the software entry as they are.
        others.forEach(list::add);
        return list;
    }

    /**
     * The web pages of the company's H5 services, on this server: otherUrl is a JSON array of {title: address}
     * (the home looks its 商户保险 and 备用金 pages up there).
     */
    private Object appUserUrls(Call call) {
        String query = "?CompCode=" + call.company().str("CompCode");
        JsonArray other = new JsonArray();
        for (String[] page : new String[][]{{"商户保险", "h5/insurance"}, {"备用金", "h5/pettycash"}}) {
            JsonObject item = new JsonObject();
            item.addProperty(page[0], server.page(page[1], page[0]) + query);
            other.add(item);
        }
        JsonObject urls = new JsonObject();
        // The array is serialized to text, so the client receives otherUrl as a string it must
        // parse as JSON.
        urls.addProperty("otherUrl", other.toString());
        urls.addProperty("staffCenterUrl", server.page("h5/staff", "员工中心") + query);
        urls.addProperty("userManageUrl", server.page("h5/usermanage", "用户管理") + query);
        return urls;
    }

    /** The account security score: 100, less 40 while the admin keeps the first password, less 20 without a contact mobile. */
    private Object securityGrade(Call call) {
        Store.Company company = call.company();
        int grade = 100;
        // For example, a company still on 123456 with no LinkMobile scores 100 − 40 − 20 = 40.
        if (Store.str(admin(company), "Password").equals("123456")) {
            grade -= 40;
        }
        if (company.str("LinkMobile").isEmpty()) {
            grade -= 20;
        }
        JsonObject result = new JsonObject();
        result.addProperty("CompGrade", grade);
        // Like the other H5 links, the page address carries the company code as a query parameter.
        result.addProperty("AgentPCUrl", server.page("h5/security", "企业安全评分") + "?CompCode=" + company.str("CompCode"));
        return result;
    }
}
