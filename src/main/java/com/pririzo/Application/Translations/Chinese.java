/*
 * Supplies fixed Chinese user-interface text through parameterless static methods, one per
 * message, so callers get a string back without creating an object or touching any state. The
 * methods fall into groups matching the blocks marked by the existing comments: activity indicator
 * captions, dialog messages, menu labels, and the labels, hints and prompts of individual screens.
 * Each method body is a single return of a string literal, so results never vary between calls and
 * no call order matters. The five incident prompts are the only strings that carry HTML font and
 * line-break tags, which a renderer has to interpret.
 */
package com.pririzo.Application.Translations;

/**
 * Declares no fields and no constructor, so Java supplies a public no-argument one. Instances
 * would carry nothing, and all use goes through the static methods.
 */
public class Chinese
{
    /**
     * Activity Indicator Messages
     */
    public static String activityIndicatorInitialising()
    {
        // Java interns string literals, so repeated calls to any of these methods yield the same
        // String instance. Callers can keep the result or compare it with equals without caching
        // it themselves.
        return "初始化";
    }
    public static String activityIndicatorLoading()
    {
        return "载入中";
    }
    public static String activityIndicatorRegistering()
    {
        // Returns the same text as socialMediaSignInFragmentRegister and
        // registrationFragmentRegister. The three literals are written separately, so editing one
        // leaves the other two unchanged, even though at run time they resolve to one interned
        // instance.
        return "注册";
    }
    public static String activityIndicatorConnectingProfile()
    {
        return "连接配置文件";
    }
    public static String activityIndicatorRequestingPasswordReset()
    {
        return "要求重设密码";
    }
    public static String activityIndicatorSubmittingProductKey()
    {
        return "提交产品密钥";
    }
    public static String activityIndicatorUpdatingProfile()
    {
        return "更新个人资料";
    }
    public static String activityIndicatorReportingIncident()
    {
        // Duplicates the literal returned by mainMenuIncidentSupportReportIncident and
        // reportIncidentFragmentReportIncident. Nothing in the code links the three, so a wording
        // change has to be repeated in each method.
        return "事故报告";
    }
    public static String activityIndicatorLoadingJourney()
    {
        return "加载中旅";
    }
    public static String activityIndicatorLoadingPrivacyPolicy()
    {
        return "正在加载隐私政策";
    }

    /**
     * General Messages
     */
    public static String dialogError()
    {
        // Each of these general captions has exactly one literal. Changing it changes the text at
        // every call site of that method, unlike the screen-specific groups below, which keep
        // their own copies.
        return "错误";
    }
    public static String dialogSorry()
    {
        return "遗憾";
    }
    public static String dialogOK()
    {
        return "行";
    }
    public static String dialogCancel()
    {
        return "取消";
    }
    public static String dialogRetry()
    {
        return "重试";
    }
    public static String dialogExit()
    {
        return "出口";
    }
    public static String dialogNoInternet()
    {
        return "没有互联网";
    }
    public static String dialogPleaseEnterEmailAddress()
    {
        return "请输入您的电子邮件地址";
    }
    public static String dialogSuccess()
    {
        // Ends in an ASCII exclamation mark, while dialogRegistrationSuccess ends in the
        // full-width one. The characters differ, so the two strings are not equal on that final
        // character.
        return "成功!";
    }

    /**
     * Standard Login Fragment Messages
     */
    public static String dialogPasswordHasBeenResetPleaseCheckYourEmailForDetails()
    {
        // Holds two sentences joined by full-width full stops and has no line-break tag. Unlike
        // the incident prompts, it contains no HTML to render.
        return "密码已重置。请检查您的电子邮件了解详情。";
    }
    public static String dialogPasswordHasNotBeenReset()
    {
        return "密码未复位。";
    }
    public static String dialogFailedToResetPassword()
    {
        return "无法重置密码。";
    }
    public static String dialogThisAccountHasNotBeenVerified()
    {
        return "此帐户尚未验证。";
    }
    public static String dialogEmailOrPasswordIncorrect()
    {
        // Contains a full-width comma and full stop within one literal. No method in this class
        // has a formatting placeholder, so every result is complete text and callers cannot
        // substitute values into it.
        return "对不起，该电子邮件地址或密码不正确，请检查后重试。";
    }
    public static String dialogPasswordForThisAccountIsIncorrect()
    {
        return "此帐户的密码不正确。";
    }
    public static String dialogThisAccountDoesNotExist()
    {
        return "该帐户不存在。";
    }
    public static String dialogConnectingAccountHasFailed()
    {
        return "连接帐户失败。";
    }
    public static String dialogFailedToConnectAccount()
    {
        return "无法连接帐户。";
    }

    /**
     * Registration Fragment Messages
     */
    public static String dialogEmailAddressesMustMatch()
    {
        return "电子邮件地址必须相符。";
    }
    public static String dialogPasswordsMustMatch()
    {
        return "密码必须匹配。";
    }
    public static String dialogRegistrationSuccess()
    {
        return "注册成功！";
    }
    public static String dialogPleaseCompleteVerificationUsingEmailWeHaveSentToYou()
    {
        return "使用我们已经发送到您邮箱，请填写验证。";
    }
    public static String dialogRegistrationFailed()
    {
        return "注册失败。";
    }
    public static String dialogWeHaveNotBeenAbleToRegisterThisAccountForWejoToThisDevice()
    {
        return "我们一直无法注册这个帐号wejo此设备。";
    }
    public static String dialogFailedToRegister()
    {
        return "无法注册。";
    }

    /**
     * Product Key Fragment Messages
     */
    public static String dialogPleaseEnterProductKey()
    {
        // Differs from fleetProductKeyFragmentPleaseEnterYourProductKey, which inserts two extra
        // characters and keeps no trailing punctuation either. The two methods are not
        // interchangeable where exact text matters.
        return "请输入产品密钥";
    }
    public static String dialogFleetValidationURLHasNotBeenReturnedFromWejoSystems()
    {
        return "舰队验证URL尚未归还从wejo系统。";
    }
    public static String dialogWeHaveNotBeenAbleToConnectWejoFleetAccountToThisDevice()
    {
        return "我们一直没能wejo舰队帐户连接到该设备。";
    }

    /**
     * Assistants Fragment Messages
     */
    public static String dialogAssistantHasNoWebsiteLink()
    {
        return "助理没有网站的链接。";
    }
    public static String dialogAssistantHasNoTelephoneContact()
    {
        return "助理没有电话联系。";
    }
    public static String dialogSocialMediaRegistrationLoginHasFailedPleaseUseAlternativeMethod()
    {
        return "社交媒体注册登录失败。请使用另一种方法。";
    }

    /**
     * My Journeys Fragment Messages
     */
    public static String dialogUnableToObtainJourneysData()
    {
        return "无法获取行程数据。";
    }
    public static String dialogFailedToRequestJourneyDetails()
    {
        return "失败请求的旅程的细节。";
    }
    public static String dialogWejoRequiresGPSToBeEnabledOnYourDeviceEnableIt()
    {
        return "ViewsBank需要您的GPS设备上启用。启用它？";
    }
    public static String dialogEnableGPS()
    {
        return "启用GPS";
    }
    public static String dialogJourneyExcludeOptionsUnavailable()
    {
        return "征途排除选项不可用。";
    }
    /**
     * Returns the same literal as settingsMenuExcludeJourney. The two methods are independent
     * copies.
     */
    public static String dialogExcludeJourney()
    {
        return "排除之旅";
    }

    /**
     * Update Profile Fragment Messages
     */
    public static String dialogNameMustExistToUploadProfilePhoto()
    {
        return "名称必须存在上传个人照片。";
    }
    public static String dialogUpdateProfileSuccess()
    {
        return "个人资料更新成功！";
    }
    public static String dialogProfileHasBeenUpdated()
    {
        return "个人资料已更新。";
    }
    public static String dialogUpdateProfileFailed()
    {
        return "更新配置文件失败";
    }
    public static String dialogProfileHasNotBeenUpdated()
    {
        return "资料尚未更新。";
    }
    public static String dialogFailedToUpdateProfile()
    {
        return "无法更新配置文件。";
    }
    public static String dialogProfilePhotoOptions()
    {
        return "个人资料照片选项";
    }
    public static String dialogTakeNew()
    {
        return "采取新";
    }
    public static String dialogChooseFromLibrary()
    {
        return "选择从图书馆";
    }

    /**
     * Main Menu
     */
    public static String mainMenuHome()
    {
        return "家";
    }
    public static String mainMenuMyDriving()
    {
        return "我的驾驶";
    }
    /**
     * Sub-entry method names extend their parent entry's name, as mainMenuMyDriving does with
     * mainMenuMyDrivingMyScores. Those names are the only link between parent and child; the
     * returned strings carry no hierarchy.
     */
    public static String mainMenuMyDrivingMyScores()
    {
        return "我的分数";
    }
    public static String mainMenuMyDrivingMyJourneys()
    {
        return "我的旅程";
    }
    public static String mainMenuMyDrivingMyMileage()
    {
        return "我的里程";
    }
    public static String mainMenuCongestion()
    {
        return "拥塞";
    }
    public static String mainMenuCongestionNearMe()
    {
        return "靠近我";
    }
    public static String mainMenuCongestionNearHome()
    {
        return "附近首页";
    }
    public static String mainMenuCongestionNearWork()
    {
        return "附近工作";
    }
    public static String mainMenuIncidentSupport()
    {
        return "事件支持";
    }
    public static String mainMenuIncidentSupportReportIncident()
    {
        // Same literal as activityIndicatorReportingIncident and
        // reportIncidentFragmentReportIncident. Each is a separate copy.
        return "事故报告";
    }
    public static String mainMenuIncidentSupportCallEmergencyServices()
    {
        return "呼叫紧急服务";
    }
    public static String mainMenuIncidentSupportCallHeadquarters()
    {
        return "呼叫总部";
    }
    public static String mainMenuIncidentSupportCallForAssistance()
    {
        return "拨打求助";
    }
    public static String mainMenuSettings()
    {
        return "设置";
    }
    /**
     * Returns the same literal as mainSettingsFragmentMainSettings.
     */
    public static String mainMenuSettingsMainSettings()
    {
        return "主要设置";
    }
    /**
     * Shares its literal with activityIndicatorUpdatingProfile and updateProfile.
     */
    public static String mainMenuSettingsUpdateProfile()
    {
        return "更新个人资料";
    }
    public static String mainMenuPrivacy()
    {
        return "隐私";
    }
    public static String mainMenuPrivacyPolicy()
    {
        return "隐私政策";
    }

    /**
     * Settings Menu
     */
    public static String settingsMenuLanguageSettings()
    {
        return "语言设置";
    }
    public static String settingsMenuEnglish()
    {
        return "英语";
    }
    public static String settingsMenuChinese()
    {
        return "中国的";
    }
    public static String settingsMenuFleetSettings()
    {
        return "车队设置";
    }
    public static String settingsMenuSwitchToWejo()
    {
        return "切换到Wejo";
    }
    public static String settingsMenuSwitchToWejoFleet()
    {
        return "切换到Wejo舰队";
    }
    public static String settingsMenuGPSStatus()
    {
        return "GPS状态";
    }
    public static String settingsMenuGPSIsCurrentlyOn()
    {
        // The on and off texts differ only in their last two characters. Neither method takes the
        // GPS state as input, so a caller must choose which one to call from the state it reads
        // itself.
        return "GPS是目前开启";
    }
    public static String settingsMenuGPSIsCurrentlyOff()
    {
        return "GPS是目前关闭";
    }
    public static String settingsMenuMyJourneySettings()
    {
        return "我的设置之旅";
    }
    /**
     * Returns the same literal as homeFragmentMiles.
     */
    public static String settingsMenuSwitchToMiles()
    {
        return "切换到万里";
    }
    public static String settingsMenuSwitchToKilometers()
    {
        return "切换到公里";
    }
    public static String settingsMenuJourneyDetailsSettings()
    {
        return "详细设置";
    }
    public static String settingsMenuExcludeJourney()
    {
        return "排除之旅";
    }
    public static String settingsMenuPublicTransport()
    {
        return "公共交通";
    }
    public static String settingsMenuPassenger()
    {
        return "乘客";
    }
    public static String settingsMenuCycling()
    {
        return "循环";
    }
    public static String settingsMenuJogging()
    {
        return "慢跑";
    }

    /**
     * Social Media Sign In Fragment
     */
    public static String socialMediaSignInFragmentWelcomeToWejo()
    {
        return "欢迎wejo";
    }
    public static String socialMediaSignInFragmentConnectUsingSocialMedia()
    {
        return "连接使用社交媒体";
    }
    public static String socialMediaSignInFragmentConnectUsingEmail()
    {
        return "连接使用电子邮件";
    }
    public static String socialMediaSignInFragmentConnectToWejo()
    {
        return "连接到wejo";
    }
    public static String socialMediaSignInFragmentRegister()
    {
        return "注册";
    }

    /**
     * Standard Login Fragment
     */
    public static String standardLoginFragmentSignInToUseWejo()
    {
        return "登录使用wejo";
    }
    public static String standardLoginFragmentForgottenPassword()
    {
        // The full-width question mark is part of the literal, so callers need not append
        // punctuation.
        return "忘记密码？";
    }
    public static String standardLoginFragmentHintEmailAddress()
    {
        return "电子邮件地址";
    }
    public static String standardLoginFragmentHintPassword()
    {
        return "密码";
    }
    public static String standardLoginFragmentLogin()
    {
        return "登录";
    }
    /**
     * Returns the same literal as standardLoginFragmentHintEmailAddress,
     * registrationFragmentHintEmailAddress and updateProfileHintEmailAddress. Each is a separate
     * copy.
     */
    public static String standardLoginFragmentHintResetPasswordEmailAddress()
    {
        return "电子邮件地址";
    }
    public static String standardLoginFragmentResetPassword()
    {
        return "重设密码";
    }

    /**
     * Registration Fragment
     */
    public static String registrationFragmentRegisterToUseWejo()
    {
        return "注册使用wejo";
    }
    public static String registrationFragmentHintEmailAddress()
    {
        return "电子邮件地址";
    }
    public static String registrationFragmentHintConfirmEmailAddress()
    {
        return "确认电子邮件地址";
    }
    public static String registrationFragmentHintPassword()
    {
        return "密码";
    }
    public static String registrationFragmentHintConfirmPassword()
    {
        return "确认密码";
    }
    public static String registrationFragmentRegister()
    {
        return "注册";
    }

    /**
     * Home Fragment
     */
    public static String homeFragmentBasedOn()
    {
        return "基于";
    }
    public static String homeFragmentMiles()
    {
        return "万里";
    }
    public static String homeFragmentMyScore()
    {
        return "我的积分";
    }
    /**
     * Uses ASCII digits inside the Chinese literal and matches myScoresFragmentHeadingOutOf100.
     * The method takes no argument, so any score shown beside this text has to come from the
     * caller.
     */
    public static String homeFragmentOutOf100()
    {
        return "满分100";
    }

    /**
     * My Scores Fragment
     */
    public static String myScoresFragmentHeadingOverallScore()
    {
        return "总评分";
    }
    public static String myScoresFragmentHeadingOutOf100()
    {
        return "满分100";
    }
    public static String myScoresFragmentSubHeadingScoreBreakdown()
    {
        return "得分击穿";
    }
    public static String myScoresFragmentScoreSpeeding()
    {
        return "超速";
    }
    public static String myScoresFragmentScoreBraking()
    {
        return "制动";
    }
    public static String myScoresFragmentScoreAccelerations()
    {
        return "加速度";
    }
    public static String myScoresFragmentScoreCornering()
    {
        return "转弯";
    }
    public static String myScoresFragmentScoreBlackspots()
    {
        return "黑点";
    }
    public static String myScoresFragmentScoreMotorways()
    {
        return "高速公路";
    }
    public static String myScoresFragmentScorePeaktime()
    {
        return "高峰";
    }
    public static String myScoresFragmentScoreDaytime()
    {
        return "白天";
    }
    public static String myScoresFragmentScoreUrbanRural()
    {
        return "城乡";
    }
    public static String myScoresFragmentScoreRests()
    {
        // Returns the same literal as myScoresFragmentRests, just as myScoresFragmentOverview and
        // myMileageFragmentOverview share one literal.
        return "休止符";
    }
    public static String myScoresFragmentOverview()
    {
        return "概观";
    }
    public static String myScoresFragmentBrakingCornAccel()
    {
        return "制动转弯加速";
    }
    public static String myScoresFragmentPeakDaytime()
    {
        return "白天高峰";
    }
    public static String myScoresFragmentBlackspotsRuralMotorway()
    {
        return "黑点农村高速公路";
    }
    public static String myScoresFragmentRests()
    {
        return "休止符";
    }

    /**
     * My Mileage Fragment
     */
    public static String myMileageFragmentOverview()
    {
        return "概观";
    }
    public static String myMileageFragmentCurrentMonth()
    {
        return "本月";
    }
    public static String myMileageFragmentJanuary()
    {
        // This method and myMileageFragmentDecember are the only month names the class supplies.
        // No method returns the other ten months.
        return "一月";
    }
    public static String myMileageFragmentDecember()
    {
        return "十二月";
    }
    public static String myMileageFragmentXTitleMonth()
    {
        return "月";
    }
    public static String myMileageFragmentYTitleMilesDriven()
    {
        // Returns the same literal as myMileageFragmentSeriesTitleMiles, so the axis title and the
        // series title read alike.
        return "万里驱动";
    }
    public static String myMileageFragmentSeriesTitleMiles()
    {
        return "万里驱动";
    }

    /**
     * My Journeys Fragment
     */
    public static String myJourneysFragmentMyJourneys()
    {
        return "我的旅程";
    }
    public static String myJourneysFragmentExclude()
    {
        return "排除";
    }

    /**
     * Report Incident Fragment
     */
    public static String reportIncidentFragmentReportIncident()
    {
        return "事故报告";
    }
    public static String reportIncidentFragmentHeadingIncidentDetails()
    {
        return "事故详细信息";
    }
    public static String reportIncidentFragmentSelectIncidentType()
    {
        return "选择事件类型";
    }
    public static String reportIncidentFragmentMotorAccident()
    {
        return "机动车事故";
    }
    public static String reportIncidentFragmentBreakdown()
    {
        return "击穿";
    }
    public static String reportIncidentFragmentMedicalEmergency()
    {
        return "医疗急救";
    }
    public static String reportIncidentFragmentOther()
    {
        return "其他";
    }
    public static String reportIncidentFragmentPromptA()
    {
        // Wraps its text in a font tag that sets colour #FFFFFF, which is white in HTML hex
        // notation. The caller has to render the string as HTML, or the tags appear as literal
        // text.
        return "<font color='#FFFFFF'>请选择事件的类型</font>";
    }
    public static String reportIncidentFragmentPromptB()
    {
        // Holds five lines separated by four BR tags inside one font element. Adding a line means
        // adding another BR before the closing font tag, not after it.
        return "<font color='#FFFFFF'>注意事项所涉及的任何车辆登记<BR>注意天气情况<BR>拍照<BR>获取的任何证人细节<BR>您已通知紧急服务？</font>";
    }
    public static String reportIncidentFragmentPromptC()
    {
        // Holds five lines separated by four BR tags, wrapped in the same white font element as
        // the other prompts.
        return "<font color='#FFFFFF'>什么是车辆登记？<BR>您认为什么样的机械问题是什么？<BR>有多严重的问题？<BR>你所谓的故障维修？<BR>是车辆驾驶的？</font>";
    }
    public static String reportIncidentFragmentPromptD()
    {
        // Holds four lines separated by three BR tags. Only the last line lacks a trailing
        // full-width question mark.
        return "<font color='#FFFFFF'>人与医疗急救名称<BR>有多严重的问题？<BR>你叫救护车？<BR>记下任何可能有助于紧急服务</font>";
    }
    public static String reportIncidentFragmentPromptE()
    {
        // Holds three lines separated by two BR tags, each ending in a full-width question mark.
        return "<font color='#FFFFFF'>事件的本质是什么？<BR>有多严重的问题？<BR>你打电话求救？</font>";
    }
    public static String reportIncidentFragmentPleaseSelectAnIncident()
    {
        return "请选择一个事件";
    }
    public static String reportIncidentFragmentIncidentDateTime()
    {
        // The slash between date and time is ASCII. The string is only a label and carries no date
        // or time format pattern.
        return "事件发生的日期/时间";
    }
    public static String reportIncidentFragmentPleaseEnterDateTime()
    {
        return "请输入日期/时间";
    }
    public static String reportIncidentFragmentPleaseEnterIncidentDetails()
    {
        return "请输入事件的详细信息";
    }
    public static String reportIncidentFragmentReportIncidentSuccess()
    {
        return "报告事件的成功";
    }
    public static String reportIncidentFragmentIncidentHasBeenReported()
    {
        return "事件已报道";
    }
    public static String reportIncidentFragmentReportIncidentFailed()
    {
        return "报告事件失败";
    }
    public static String reportIncidentFragmentIncidentHasNotBeenReported()
    {
        return "事件还没有报道";
    }

    /**
     * Update Profile Fragment
     */
    public static String updateProfileDetails()
    {
        // Unlike the other groups, these method names carry no fragment prefix, so searches for
        // them have to use the updateProfile or changeProfile stems.
        return "更新个人资料详细信息";
    }
    public static String updateProfileForWejo()
    {
        return "更新您的个人资料的wejo";
    }
    public static String changeProfilePhoto()
    {
        return "更改个人资料照片";
    }
    public static String updateProfileHintFirstname()
    {
        return "名字";
    }
    public static String updateProfileHintLastname()
    {
        return "姓";
    }
    public static String updateProfileHintSelectDateOfBirth()
    {
        return "出生日期选择";
    }
    public static String updateProfileHintEmailAddress()
    {
        return "电子邮件地址";
    }
    public static String updateProfile()
    {
        // Shares its literal with activityIndicatorUpdatingProfile and
        // mainMenuSettingsUpdateProfile.
        return "更新个人资料";
    }

    /**
     * Assistants Fragment
     */
    public static String assistantsFragmentAvailableAssistants()
    {
        return "可用助理";
    }
    public static String assistantsFragmentWhichMethodOfContact()
    {
        return "其中接触的方法";
    }
    public static String assistantsFragmentWebsite()
    {
        return "网站";
    }
    public static String assistantsFragmentTelephone()
    {
        return "电话";
    }

    /**
     * Main Settings Fragment
     */
    public static String mainSettingsFragmentMainSettings()
    {
        // Returns the same literal as mainMenuSettingsMainSettings.
        return "主要设置";
    }

    /**
     * Fleet Product Key Fragment
     */
    public static String fleetProductKeyFragmentPleaseEnterYourProductKey()
    {
        return "请输入您的产品密钥";
    }
}
