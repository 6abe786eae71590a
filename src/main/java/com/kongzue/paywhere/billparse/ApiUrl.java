/*
 * Turns a short operation key into a full server endpoint by appending a fixed path to a host
 * string. Every case in the switch prefixes mirrorUrl, so that field alone decides the host of
 * each returned URL. A key with no case gets an error log, and the caller receives an empty string
 * rather than an exception.
 */
package com.kongzue.paywhere.billparse;

import android.util.Log;

public class ApiUrl {

    public static String baseUrl = "http://app-server.example";
    /**
     * Public, static and not final, so reassigning it at runtime changes the host of every URL
     * built afterwards. Each case below reads it at call time rather than caching a full URL.
     */
    public static String mirrorUrl = "http://app-mirror.example";

    /**
     * Matching is exact and case-sensitive, as with any switch on a String, and a null key throws
     * NullPointerException before any case is tried. For example, "login" gives mirrorUrl followed
     * by /index.php/Home/Login/index.
     */
    public static String getApiUrl(String modular) {
        // Starts empty so the default branch can leave it untouched. The check after the switch
        // treats that empty value as the sign of an unknown key.
        String url = "";
        switch (modular) {
            case "login": {//登陆业务
                url = mirrorUrl + "/index.php/Home/Login/index";
                break;
            }
            case "getlogincode": {//获取登录验证码
                url = mirrorUrl + "/index.php/Home/Login/sendsms";
                break;
            }
            case "feedback": {//反馈
                url = mirrorUrl + "/index.php/Home/Login/feedback";
                break;
            }
            // The only path here that does not go through /index.php.
            case "update": {//升级
                url = mirrorUrl + "/update";
                break;
            }
            case "getsyncdata": {//获取数据同步
                url = mirrorUrl + "/index.php/Home/Mobile/downloadData";
                break;
            }
            case "upsyncdata": {//上传数据同步
                url = mirrorUrl + "/index.php/Home/Mobile/uploadDate";
                break;
            }
            case "editusernick": {//修改用户昵称
                url = mirrorUrl + "/index.php/Home/Mobile/setNickname";
                break;
            }
            case "edituserphoto": {//修改用户头像
                url = mirrorUrl + "/index.php/Home/Mobile/saveImg";
                break;
            }
            case "groupGet": {//获取群组（团队）列表
                url = mirrorUrl + "/index.php/Home/TeamBill";
                break;
            }
            case "newGroup": {//创建团队
                url = mirrorUrl + "/index.php/Home/team/addTeam";
                break;
            }
            case "addGroupPay": {//添加团队支出信息
                url = mirrorUrl + "/index.php/Home/TeamBill/addBill";
                break;
            }
            case "addGroupMember": {//添加团队成员
                url = mirrorUrl + "/index.php/Home/TeamMember/addTeamMember";
                break;
            }
            case "allowJoinGroup": {//同意加入团队
                url = mirrorUrl + "/index.php/Home/TeamMember/agreeMessage";
                break;
            }
            case "disAllowJoinGroup": {//拒绝加入团队
                url = mirrorUrl + "/index.php/Home/TeamMember/repulseMessage";
                break;
            }
            case "deleteGroupPay": {//删除群组中的账单
                url = mirrorUrl + "/index.php/Home/TeamBill/delTeamBill";
                break;
            }
            case "getGroupDetail": {//获取群组（团队）明细
                url = mirrorUrl + "/index.php/Home/TeamBill/showTeamBill";
                break;
            }
            case "cleanGroupList": {//清算群组账单
                url = mirrorUrl + "/index.php/Home/TeamBill/clearTeamBill";
                break;
            }
            case "isGroupClean": {//判断群是否清算
                url = mirrorUrl + "/index.php/Home/TeamBill/checkBill";
                break;
            }
            case "deleteGroupList": {//删除群
                url = mirrorUrl + "/index.php/Home/Team/delTeam";
                break;
            }
            case "getGroupHistory": {//获取历史清单列表应答
                url = mirrorUrl + "/index.php/Home/TeamBill/showTeamLog";
                break;
            }
            case "getGroupHistoryDetails": {//获取历史记录明细应答
                url = mirrorUrl + "/index.php/Home/TeamBill/getTeamBill";
                break;
            }
            case "groupKick": {//踢出群组
                url = mirrorUrl + "/index.php/Home/Team/delTeamMember";
                break;
            }
            default: {
                break;
            }
        }
        // An empty string here means no case matched. The error is only logged under the tag ERR
        // and the empty string is still returned, so callers must test for it before making a
        // request.
        if (url.isEmpty()) {
            Log.e("ERR", "无效的modular获取服务地址类型");
        }
        return url;
    }

}
