/*
 * Turns a module key into the full address of a server endpoint. Most keys are built from
 * dataServiceUrl, "update" is built from websiteServiceUrl, and "feedback" returns a fixed address
 * that uses neither base. Unknown keys log an error and return an empty string.
 */
package com.kongzue.paywhere.util;

import android.util.Log;

public class UrlManager {
    /**
     * These bases are public and can be changed, and getServiceUrl joins them on every call, so a
     * new value takes effect on the next lookup.
     */
    public static String websiteServiceUrl ="http://site.example";
    public static String dataServiceUrl = "http://data.example";

    public static String getServiceUrl(String modular) {
        String returnUrl = "";
        // Keys are case-sensitive, so "groupGet" and "groupget" do not match. A null modular
        // throws NullPointerException before any case is checked.
        switch (modular) {
            case ("feedback"):
                // This address stays the same even if either base URL is changed.
                returnUrl = "http://shop.example/mall/mall.php";
                break;
            case ("update"):
                returnUrl = websiteServiceUrl + "/update";
                break;
            case ("getlogincode"):
                returnUrl = dataServiceUrl + "/index.php/Home/Login/sendsms";
                break;
            case ("login"):
                returnUrl = dataServiceUrl + "/index.php/Home/Login/index";
                break;
            case ("getsyncdata"):
                returnUrl = dataServiceUrl + "/index.php/Home/Mobile/downloadData";
                break;
            case ("upsyncdata"):
                returnUrl = dataServiceUrl + "/index.php/Home/Mobile/uploadDate";
                break;
            case ("editusernick"):
                returnUrl = dataServiceUrl + "/index.php/Home/Mobile/setNickname";
                break;
            case ("edituserphoto"):
                returnUrl = dataServiceUrl + "/index.php/Home/Mobile/saveImg";
                break;
            case ("groupGet"):
                returnUrl = dataServiceUrl + "/index.php/Home/TeamBill";
                break;
            case ("newGroup"):
                returnUrl = dataServiceUrl + "/index.php/Home/team/addTeam";
                break;
            case ("addGroupPay"):
                returnUrl = dataServiceUrl + "/index.php/Home/TeamBill/addBill";
                break;
            case ("addGroupMember"):
                returnUrl = dataServiceUrl + "/index.php/Home/TeamMember/addTeamMember";
                break;
            case ("allowJoinGroup"):
                returnUrl = dataServiceUrl + "/index.php/Home/TeamMember/agreeMessage";
                break;
            case ("disAllowJoinGroup"):
                returnUrl = dataServiceUrl + "/index.php/Home/TeamMember/repulseMessage";
                break;
            case ("deleteGroupPay"):
                returnUrl = dataServiceUrl + "/index.php/Home/TeamBill/delTeamBill";
                break;
            case ("getGroupDetail"):
                returnUrl = dataServiceUrl + "/index.php/Home/TeamBill/showTeamBill";
                break;
            case ("cleanGroupList"):
                returnUrl = dataServiceUrl + "/index.php/Home/TeamBill/clearTeamBill";
                break;
            case ("isGroupClean"):
                returnUrl = dataServiceUrl + "/index.php/Home/TeamBill/checkBill";
                break;
            case ("deleteGroupList"):
                returnUrl = dataServiceUrl + "/index.php/Home/Team/delTeam";
                break;
            case ("getGroupHistory"):
                returnUrl = dataServiceUrl + "/index.php/Home/TeamBill/showTeamLog";
                break;
            case ("getGroupHistoryDetails"):
                returnUrl = dataServiceUrl + "/index.php/Home/TeamBill/getTeamBill";
                break;
            case ("groupKick"):
                returnUrl = dataServiceUrl + "/index.php/Home/Team/delTeamMember";
                break;
        }

        // An unmatched key only logs an error, so callers must check for an empty result
        // themselves rather than expect an exception.
        if (returnUrl.isEmpty()) {
            Log.e("ERR", "无效的modular获取服务地址类型");
        }

        return returnUrl;
    }
}
