/*
 * Holds the current display language and turns each request for a piece of interface text into a
 * call on one of two per-language string classes, English and Chinese. All callers share one
 * manager reached through getInstance. changeLanguage sets the language tag and then calls
 * refreshUI, and every text getter reads that tag at the moment it is called. Each getter tests
 * the tag against ENGLISH, then CHINESE, and delegates to the static method of the same name on
 * English or Chinese, with an empty string for any other tag. Nothing is cached, so text fetched
 * after a language change comes from the new table, while strings fetched earlier keep their old
 * text.
 */
package com.pririzo.Application;

import com.pririzo.Application.Translations.Chinese;
import com.pririzo.Application.Translations.English;

/**
 * Singleton holder of the language tag: the constructor is private, so the object stored in
 * _instance is the only one, and a language chosen through it is seen by every caller that asks
 * for text.
 */
public class TranslationManager {

    /**
     * Stays null until the first getInstance call and keeps that same object afterwards, so the
     * language state lives as long as the class is loaded.
     */
    private static TranslationManager _instance;
    /**
     * Language tag read by every getter. It starts as ENGLISH, so all text comes from the English
     * class until changeLanguage is called with CHINESE. The only values ever assigned in this
     * class are the literals ENGLISH and CHINESE, so the field is never null.
     */
    private String _currentLanguage = "ENGLISH";

    /**
     * Private so that outside code cannot make a second manager with its own tag, which would give
     * different screens different languages.
     */
    private TranslationManager(){
    }

    /**
     * Creates the shared manager on the first call and returns that same object on every later
     * call. Both branches return _instance, so callers always get the stored object.
     */
    public static TranslationManager getInstance(){
        // The null test is what makes only the first call construct the manager; once the field is
        // set, the else branch returns the existing object without building another.
        if(_instance == null){
            _instance = new TranslationManager();
            return _instance;
        }else{
            return _instance;
        }
    }

    //<editor-fold desc="Refresh">

    public void changeLanguage(String language, Boolean isSignIn){
        // Matching is exact and case-sensitive: "english" or "Chinese" match neither branch. A tag
        // other than the two leaves _currentLanguage as it was, so changeLanguage("FRENCH", false)
        // after a switch to CHINESE keeps Chinese text. A null language throws
        // NullPointerException at this equals call, before any state changes and before refreshUI
        // runs.
        if(language.equals("ENGLISH")){
            // The literal is stored rather than the argument, which keeps the field to exactly the
            // two values that the getters' branches test for.
            _currentLanguage = "ENGLISH";
        }else if(language.equals("CHINESE")){
            _currentLanguage = "CHINESE";
        }
        // refreshUI runs after the tag is settled, including when the tag was not recognised, and
        // it receives the caller's isSignIn flag unchanged.
        this.refreshUI(isSignIn);
    }

    /**
     * Called by changeLanguage after each language change; it takes a Boolean object rather than a
     * primitive, so callers may pass null, with the effect described below.
     */
    public void refreshUI(Boolean isSignIn)
    {
        // Comparing the Boolean with false unboxes it, so a null isSignIn throws
        // NullPointerException here rather than being treated as false.
        if(isSignIn == false) {

        }
    }

    //</editor-fold>

    //<editor-fold desc="ActivityIndicators">

    public String activityIndicatorInitialising(){
        // The nested conditional groups as tag is ENGLISH ? English text : (tag is CHINESE ?
        // Chinese text : empty string). With the default tag the first test passes and
        // English.activityIndicatorInitialising() is returned; after changeLanguage("CHINESE",
        // ...) the first test fails, the second passes and the Chinese version is returned. The
        // empty-string arm is reached only for a tag that no assignment in this class produces.
        // Every getter in this class has this same shape.
        return _currentLanguage.equals("ENGLISH") ? English.activityIndicatorInitialising() : _currentLanguage.equals("CHINESE") ? Chinese.activityIndicatorInitialising() : "";
    }
    public String activityIndicatorLoading(){
        // The tag is read again on every call instead of the text being stored, so a caller that
        // keeps a returned string must call the getter again after a language change to get the
        // new text.
        return _currentLanguage.equals("ENGLISH") ? English.activityIndicatorLoading() : _currentLanguage.equals("CHINESE") ? Chinese.activityIndicatorLoading() : "";
    }

    public String activityIndicatorRegistering(){
        // equals is called on the field rather than on the literal; the field is never null,
        // because it starts as ENGLISH and changeLanguage assigns only literals, so this call
        // cannot throw.
        return _currentLanguage.equals("ENGLISH") ? English.activityIndicatorRegistering() : _currentLanguage.equals("CHINESE") ? Chinese.activityIndicatorRegistering() : "";
    }

    public  String activityIndicatorConnectingProfile(){
        // English and Chinese must each declare a static, parameterless
        // activityIndicatorConnectingProfile returning String, or this line does not compile. The
        // same pairing holds for every getter below, so a new text needs a method in both classes
        // plus a getter here.
        return _currentLanguage.equals("ENGLISH") ? English.activityIndicatorConnectingProfile() : _currentLanguage.equals("CHINESE") ? Chinese.activityIndicatorConnectingProfile() : "";
    }

    public String activityIndicatorRequestingPasswordReset(){
        // The cost is at most two string comparisons per call: one when the tag is ENGLISH, two
        // when it is CHINESE.
        return _currentLanguage.equals("ENGLISH") ? English.activityIndicatorRequestingPasswordReset() : _currentLanguage.equals("CHINESE") ? Chinese.activityIndicatorRequestingPasswordReset() : "";
    }

    public String activityIndicatorSubmittingProductKey(){
        // The language class's result is returned as it is; this manager adds no formatting or
        // trimming, and it never falls back to the other language.
        return _currentLanguage.equals("ENGLISH") ? English.activityIndicatorSubmittingProductKey() : _currentLanguage.equals("CHINESE") ? Chinese.activityIndicatorSubmittingProductKey() : "";
    }

    public String activityIndicatorUpdatingProfile(){
        // Trace for the Chinese case: with the tag at CHINESE, the ENGLISH test fails, the CHINESE
        // test passes, and the result is Chinese.activityIndicatorUpdatingProfile().
        return _currentLanguage.equals("ENGLISH") ? English.activityIndicatorUpdatingProfile() : _currentLanguage.equals("CHINESE") ? Chinese.activityIndicatorUpdatingProfile() : "";
    }

    public  String activityIndicatorReportingIncident(){
        // Same lookup as the other activity texts; the getter takes no arguments, so any detail
        // such as an incident type must be joined on by the caller.
        return _currentLanguage.equals("ENGLISH") ? English.activityIndicatorReportingIncident() : _currentLanguage.equals("CHINESE") ? Chinese.activityIndicatorReportingIncident() : "";
    }
    public String activityIndicatorLoadingJourney(){
        // Only the tag decides which table answers. Nothing about the journey being loaded reaches
        // the lookup, so the text is the same for every journey.
        return _currentLanguage.equals("ENGLISH") ? English.activityIndicatorLoadingJourney() : _currentLanguage.equals("CHINESE") ? Chinese.activityIndicatorLoadingJourney() : "";
    }

    public String activityIndicatorLoadingPrivacyPolicy(){
        // Adding a third language means adding a branch to changeLanguage and a third arm to every
        // getter in this class; a getter left without one returns the empty string for that
        // language.
        return _currentLanguage.equals("ENGLISH") ? English.activityIndicatorLoadingPrivacyPolicy() : _currentLanguage.equals("CHINESE") ? Chinese.activityIndicatorLoadingPrivacyPolicy() : "";
    }

    //</editor-fold>

    //<editor-fold desc="Dialogs">

    public String dialogError(){
        // Dialog texts use the same two-way lookup. A title such as this one and a message such as
        // dialogNoInternet are separate getters, so building a dialog takes one call per piece of
        // text.
        return _currentLanguage.equals("ENGLISH") ? English.dialogError() : _currentLanguage.equals("CHINESE") ? Chinese.dialogError() : "";
    }
    public String dialogSorry(){
        // Distinct from dialogError in both tables, so a caller picks the title it wants, and the
        // two can be translated differently.
        return _currentLanguage.equals("ENGLISH") ? English.dialogSorry() : _currentLanguage.equals("CHINESE") ? Chinese.dialogSorry() : "";
    }

    public String dialogOK(){
        // Button labels are looked up one at a time like other texts. A dialog built before a
        // language change keeps whatever labels were fetched for it.
        return _currentLanguage.equals("ENGLISH") ? English.dialogOK() : _currentLanguage.equals("CHINESE") ? Chinese.dialogOK() : "";
    }

    public String dialogCancel(){
        // With the tag at ENGLISH this returns English.dialogCancel(); with CHINESE it returns
        // Chinese.dialogCancel(). No other result is possible while the tag holds one of its two
        // values.
        return _currentLanguage.equals("ENGLISH") ? English.dialogCancel() : _currentLanguage.equals("CHINESE") ? Chinese.dialogCancel() : "";
    }

    public  String dialogRetry(){
        // Same two-branch lookup as the other button labels; the order of the tests matters only
        // for speed, since the tag can equal at most one of the literals.
        return _currentLanguage.equals("ENGLISH") ? English.dialogRetry() : _currentLanguage.equals("CHINESE") ? Chinese.dialogRetry() : "";
    }

    public String dialogExit(){
        // Returns whichever table's text matches the tag at call time, so a label fetched while
        // one language is active and shown after a switch stays in the earlier language.
        return _currentLanguage.equals("ENGLISH") ? English.dialogExit() : _currentLanguage.equals("CHINESE") ? Chinese.dialogExit() : "";
    }

    public String dialogNoInternet(){
        // The text is fixed per language and carries no detail about the connection problem;
        // callers that need more must add it themselves.
        return _currentLanguage.equals("ENGLISH") ? English.dialogNoInternet() : _currentLanguage.equals("CHINESE") ? Chinese.dialogNoInternet() : "";
    }

    public String dialogPleaseEnterEmailAddress(){
        // Paired in the tables with the matching hint getters further down, but each is a separate
        // static method, so changing one table entry does not change the other.
        return _currentLanguage.equals("ENGLISH") ? English.dialogPleaseEnterEmailAddress() : _currentLanguage.equals("CHINESE") ? Chinese.dialogPleaseEnterEmailAddress() : "";
    }

    public String dialogSuccess(){
        // Success title used beside the separate message getters; the lookup does not tie a title
        // to a message, so the caller must pair them.
        return _currentLanguage.equals("ENGLISH") ? English.dialogSuccess() : _currentLanguage.equals("CHINESE") ? Chinese.dialogSuccess() : "";
    }

    public String dialogPasswordHasBeenResetPleaseCheckYourEmailForDetails(){
        // The long name is the same in this class and in both tables; renaming it means changing
        // all three methods together, or the build fails.
        return _currentLanguage.equals("ENGLISH") ? English.dialogPasswordHasBeenResetPleaseCheckYourEmailForDetails() : _currentLanguage.equals("CHINESE") ? Chinese.dialogPasswordHasBeenResetPleaseCheckYourEmailForDetails() : "";
    }

    public String dialogPasswordHasNotBeenReset(){
        // Looked up separately from dialogFailedToResetPassword below; the two are distinct table
        // entries, and choosing between them is up to the caller.
        return _currentLanguage.equals("ENGLISH") ? English.dialogPasswordHasNotBeenReset() : _currentLanguage.equals("CHINESE") ? Chinese.dialogPasswordHasNotBeenReset() : "";
    }

    public  String dialogFailedToResetPassword(){
        return _currentLanguage.equals("ENGLISH") ? English.dialogFailedToResetPassword() : _currentLanguage.equals("CHINESE") ? Chinese.dialogFailedToResetPassword() : "";
    }

    public String dialogThisAccountHasNotBeenVerified(){
        // Returns the current language's text for this case; which server response leads to it is
        // decided by the caller, not by this lookup.
        return _currentLanguage.equals("ENGLISH") ? English.dialogThisAccountHasNotBeenVerified() : _currentLanguage.equals("CHINESE") ? Chinese.dialogThisAccountHasNotBeenVerified() : "";
    }

    public String dialogEmailOrPasswordIncorrect(){
        // A single fixed string per language; nothing in this getter tells an email error from a
        // password error, which have their own getters below.
        return _currentLanguage.equals("ENGLISH") ? English.dialogEmailOrPasswordIncorrect() : _currentLanguage.equals("CHINESE") ? Chinese.dialogEmailOrPasswordIncorrect() : "";
    }

    public String dialogPasswordForThisAccountIsIncorrect(){
        return _currentLanguage.equals("ENGLISH") ? English.dialogPasswordForThisAccountIsIncorrect() : _currentLanguage.equals("CHINESE") ? Chinese.dialogPasswordForThisAccountIsIncorrect() : "";
    }

    public String dialogThisAccountDoesNotExist(){
        // Same lookup pattern; when the tag is CHINESE two comparisons run before
        // Chinese.dialogThisAccountDoesNotExist() is called.
        return _currentLanguage.equals("ENGLISH") ? English.dialogThisAccountDoesNotExist() : _currentLanguage.equals("CHINESE") ? Chinese.dialogThisAccountDoesNotExist() : "";
    }

    public String dialogConnectingAccountHasFailed(){
        // Separate from dialogFailedToConnectAccount below; each has its own entry in both tables,
        // so the two may hold different text.
        return _currentLanguage.equals("ENGLISH") ? English.dialogConnectingAccountHasFailed() : _currentLanguage.equals("CHINESE") ? Chinese.dialogConnectingAccountHasFailed() : "";
    }

    public String dialogFailedToConnectAccount()
    {
        // Same result as the one-line getters: English text for ENGLISH, Chinese text for CHINESE,
        // empty string otherwise.
        return _currentLanguage.equals("ENGLISH") ? English.dialogFailedToConnectAccount() : _currentLanguage.equals("CHINESE") ? Chinese.dialogFailedToConnectAccount() : "";
    }

    public String dialogEmailAddressesMustMatch(){
        // Only the message text comes from here; comparing the two email fields is left to the
        // caller.
        return _currentLanguage.equals("ENGLISH") ? English.dialogEmailAddressesMustMatch() : _currentLanguage.equals("CHINESE") ? Chinese.dialogEmailAddressesMustMatch() : "";
    }

    public String dialogPasswordsMustMatch(){
        // Like the email version above, this supplies text only and checks no passwords.
        return _currentLanguage.equals("ENGLISH") ? English.dialogPasswordsMustMatch() : _currentLanguage.equals("CHINESE") ? Chinese.dialogPasswordsMustMatch() : "";
    }

    public String dialogRegistrationSuccess(){
        // Success title for registration, looked up separately from the general dialogSuccess
        // entry, so the two can differ per language.
        return _currentLanguage.equals("ENGLISH") ? English.dialogRegistrationSuccess() : _currentLanguage.equals("CHINESE") ? Chinese.dialogRegistrationSuccess() : "";
    }

    public String dialogPleaseCompleteVerificationUsingEmailWeHaveSentToYou(){
        // Returned as it is from the current table; any line breaks or punctuation are whatever
        // that table's method returns.
        return _currentLanguage.equals("ENGLISH") ? English.dialogPleaseCompleteVerificationUsingEmailWeHaveSentToYou() : _currentLanguage.equals("CHINESE") ? Chinese.dialogPleaseCompleteVerificationUsingEmailWeHaveSentToYou() : "";
    }

    public  String dialogRegistrationFailed(){
        // Title for a failed registration; the longer explanation and the short failure text below
        // come from their own getters.
        return _currentLanguage.equals("ENGLISH") ? English.dialogRegistrationFailed() : _currentLanguage.equals("CHINESE") ? Chinese.dialogRegistrationFailed() : "";
    }

    public String dialogWeHaveNotBeenAbleToRegisterThisAccountForWejoToThisDevice(){
        // Delegates to the same-named static method in each table, like every getter here.
        return _currentLanguage.equals("ENGLISH") ? English.dialogWeHaveNotBeenAbleToRegisterThisAccountForWejoToThisDevice() : _currentLanguage.equals("CHINESE") ? Chinese.dialogWeHaveNotBeenAbleToRegisterThisAccountForWejoToThisDevice(): "";
    }

    public String dialogFailedToRegister(){
        // Another separate failure text; which of the registration failure getters a caller uses
        // does not change the lookup.
        return _currentLanguage.equals("ENGLISH") ? English.dialogFailedToRegister() : _currentLanguage.equals("CHINESE") ? Chinese.dialogFailedToRegister() : "";
    }

    public String dialogPleaseEnterProductKey(){
        // Message text only; checking that a product key was entered is the caller's job.
        return _currentLanguage.equals("ENGLISH") ? English.dialogPleaseEnterProductKey() : _currentLanguage.equals("CHINESE") ? Chinese.dialogPleaseEnterProductKey() : "";
    }

    public String dialogFleetValidationURLHasNotBeenReturnedFromWejoSystems(){
        // The lookup only picks the language; it takes no URL or server result as input.
        return _currentLanguage.equals("ENGLISH") ? English.dialogFleetValidationURLHasNotBeenReturnedFromWejoSystems() : _currentLanguage.equals("CHINESE") ? Chinese.dialogFleetValidationURLHasNotBeenReturnedFromWejoSystems() : "";
    }

    public  String dialogWeHaveNotBeenAbleToConnectWejoFleetAccountToThisDevice(){
        // Same two-branch lookup, returning the current language's text for a failed fleet account
        // link.
        return _currentLanguage.equals("ENGLISH") ? English.dialogWeHaveNotBeenAbleToConnectWejoFleetAccountToThisDevice() : _currentLanguage.equals("CHINESE") ? Chinese.dialogWeHaveNotBeenAbleToConnectWejoFleetAccountToThisDevice() : "";
    }

    public String dialogAssistantHasNoWebsiteLink(){
        // Used when an assistant entry has no website; this getter supplies the text and does not
        // check the entry.
        return _currentLanguage.equals("ENGLISH") ? English.dialogAssistantHasNoWebsiteLink() : _currentLanguage.equals("CHINESE") ? Chinese.dialogAssistantHasNoWebsiteLink() : "";
    }

    public String dialogAssistantHasNoTelephoneContact(){
        // Counterpart to the website text above, with its own entry in each table.
        return _currentLanguage.equals("ENGLISH") ? English.dialogAssistantHasNoTelephoneContact() : _currentLanguage.equals("CHINESE") ? Chinese.dialogAssistantHasNoTelephoneContact() : "";
    }

    public String dialogSocialMediaRegistrationLoginHasFailedPleaseUseAlternativeMethod(){
        // Fixed text per language; the failed sign-in method is not passed in, so the message is
        // the same for any provider.
        return _currentLanguage.equals("ENGLISH") ? English.dialogSocialMediaRegistrationLoginHasFailedPleaseUseAlternativeMethod() : _currentLanguage.equals("CHINESE") ? Chinese.dialogSocialMediaRegistrationLoginHasFailedPleaseUseAlternativeMethod() : "";
    }

    public String dialogUnableToObtainJourneysData(){
        // Paired with dialogFailedToRequestJourneyDetails below as separate entries, so a caller
        // can show a title and a message in the same language.
        return _currentLanguage.equals("ENGLISH") ? English.dialogUnableToObtainJourneysData() : _currentLanguage.equals("CHINESE") ? Chinese.dialogUnableToObtainJourneysData() : "";
    }

    public  String dialogFailedToRequestJourneyDetails(){
        // Both parts of such a pair read the same tag, so fetching them one after the other
        // without a language change in between yields a matching pair.
        return _currentLanguage.equals("ENGLISH") ? English.dialogFailedToRequestJourneyDetails() : _currentLanguage.equals("CHINESE") ? Chinese.dialogFailedToRequestJourneyDetails() : "";
    }

    public String dialogWejoRequiresGPSToBeEnabledOnYourDeviceEnableIt(){
        // Supplies the prompt text only; turning on location is handled outside this class.
        return _currentLanguage.equals("ENGLISH") ? English.dialogWejoRequiresGPSToBeEnabledOnYourDeviceEnableIt() : _currentLanguage.equals("CHINESE") ? Chinese.dialogWejoRequiresGPSToBeEnabledOnYourDeviceEnableIt() : "";
    }

    public String dialogEnableGPS(){
        // Button label for the prompt above, looked up independently with the same tag test.
        return _currentLanguage.equals("ENGLISH") ? English.dialogEnableGPS() : _currentLanguage.equals("CHINESE") ? Chinese.dialogEnableGPS() : "";
    }

    public String dialogJourneyExcludeOptionsUnavailable(){
        // Text for when journey exclusion cannot be offered; the manager itself has no journey
        // state.
        return _currentLanguage.equals("ENGLISH") ? English.dialogJourneyExcludeOptionsUnavailable() : _currentLanguage.equals("CHINESE") ? Chinese.dialogJourneyExcludeOptionsUnavailable() : "";
    }

    public String dialogExcludeJourney(){
        // Same lookup; the tables also hold a settingsMenuExcludeJourney entry, which is a
        // separate method and can differ.
        return _currentLanguage.equals("ENGLISH") ? English.dialogExcludeJourney() : _currentLanguage.equals("CHINESE") ? Chinese.dialogExcludeJourney() : "";
    }

    public String dialogNameMustExistToUploadProfilePhoto(){
        // Message text only; checking that a name exists is done by the caller.
        return _currentLanguage.equals("ENGLISH") ? English.dialogNameMustExistToUploadProfilePhoto() : _currentLanguage.equals("CHINESE") ? Chinese.dialogNameMustExistToUploadProfilePhoto() : "";
    }

    public String dialogUpdateProfileSuccess(){
        // Title for a successful profile update; its message is dialogProfileHasBeenUpdated,
        // fetched by a separate call.
        return _currentLanguage.equals("ENGLISH") ? English.dialogUpdateProfileSuccess() : _currentLanguage.equals("CHINESE") ? Chinese.dialogUpdateProfileSuccess() : "";
    }

    public String dialogProfileHasBeenUpdated(){
        // Message paired with the success title above; each has its own entry in both tables.
        return _currentLanguage.equals("ENGLISH") ? English.dialogProfileHasBeenUpdated() : _currentLanguage.equals("CHINESE") ? Chinese.dialogProfileHasBeenUpdated() : "";
    }

    public String dialogUpdateProfileFailed(){
        // Failure title; the message for it comes from dialogProfileHasNotBeenUpdated.
        return _currentLanguage.equals("ENGLISH") ? English.dialogUpdateProfileFailed() : _currentLanguage.equals("CHINESE") ? Chinese.dialogUpdateProfileFailed() : "";
    }

    public String dialogProfileHasNotBeenUpdated(){
        // Failure message paired with the title above, looked up with the same tag test.
        return _currentLanguage.equals("ENGLISH") ? English.dialogProfileHasNotBeenUpdated() : _currentLanguage.equals("CHINESE") ? Chinese.dialogProfileHasNotBeenUpdated() : "";
    }

    public  String dialogFailedToUpdateProfile(){
        // A third failure text for profile updates, separate from the title and message above.
        return _currentLanguage.equals("ENGLISH") ? English.dialogFailedToUpdateProfile() : _currentLanguage.equals("CHINESE") ? Chinese.dialogFailedToUpdateProfile() : "";
    }

    public String dialogProfilePhotoOptions(){
        // Title for the photo choice; the two option labels below are separate calls.
        return _currentLanguage.equals("ENGLISH") ? English.dialogProfilePhotoOptions() : _currentLanguage.equals("CHINESE") ? Chinese.dialogProfilePhotoOptions() : "";
    }

    public String dialogTakeNew(){
        // Option label, returned in the current language like every other text.
        return _currentLanguage.equals("ENGLISH") ? English.dialogTakeNew() : _currentLanguage.equals("CHINESE") ? Chinese.dialogTakeNew() : "";
    }

    public String dialogChooseFromLibrary(){
        // Second option label; the order of the options is up to the caller.
        return _currentLanguage.equals("ENGLISH") ? English.dialogChooseFromLibrary() : _currentLanguage.equals("CHINESE") ? Chinese.dialogChooseFromLibrary() : "";
    }

    //</editor-fold>

    //<editor-fold desc="Fragments">

    //<editor-fold desc="Sign In">

    public String socialMediaSignInFragmentWelcomeToWejo(){
        // Sign-in screen texts follow the same lookup. A screen that reads them once when it is
        // built keeps those strings until it reads them again.
        return _currentLanguage.equals("ENGLISH") ? English.socialMediaSignInFragmentWelcomeToWejo() : _currentLanguage.equals("CHINESE") ? Chinese.socialMediaSignInFragmentWelcomeToWejo() : "";
    }

    public String socialMediaSignInFragmentConnectUsingSocialMedia(){
        // Label text only; which sign-in methods are offered is not decided here.
        return _currentLanguage.equals("ENGLISH") ? English.socialMediaSignInFragmentConnectUsingSocialMedia() : _currentLanguage.equals("CHINESE") ? Chinese.socialMediaSignInFragmentConnectUsingSocialMedia() : "";
    }

    public String socialMediaSignInFragmentConnectUsingEmail(){
        // Same two-way lookup for the email option label.
        return _currentLanguage.equals("ENGLISH") ? English.socialMediaSignInFragmentConnectUsingEmail() : _currentLanguage.equals("CHINESE") ? Chinese.socialMediaSignInFragmentConnectUsingEmail() : "";
    }

    public String socialMediaSignInFragmentConnectToWejo(){
        // Returns the current language's text from the same-named table method.
        return _currentLanguage.equals("ENGLISH") ? English.socialMediaSignInFragmentConnectToWejo() : _currentLanguage.equals("CHINESE") ? Chinese.socialMediaSignInFragmentConnectToWejo() : "";
    }

    public String socialMediaSignInFragmentRegister(){
        // Separate from registrationFragmentRegister below, so each screen's register label can be
        // translated on its own.
        return _currentLanguage.equals("ENGLISH") ? English.socialMediaSignInFragmentRegister() : _currentLanguage.equals("CHINESE") ? Chinese.socialMediaSignInFragmentRegister() : "";
    }

    public String standardLoginFragmentSignInToUseWejo(){
        // Heading for the standard login screen, chosen by the same ENGLISH-then-CHINESE test.
        return _currentLanguage.equals("ENGLISH") ? English.standardLoginFragmentSignInToUseWejo() : _currentLanguage.equals("CHINESE") ? Chinese.standardLoginFragmentSignInToUseWejo() : "";
    }

    public String standardLoginFragmentForgottenPassword(){
        // Link text only; the reset request itself uses the password reset getters elsewhere.
        return _currentLanguage.equals("ENGLISH") ? English.standardLoginFragmentForgottenPassword() : _currentLanguage.equals("CHINESE") ? Chinese.standardLoginFragmentForgottenPassword() : "";
    }

    public String standardLoginFragmentHintEmailAddress(){
        // Hint text for the email field; it is separate from the registration and profile email
        // hints, which have their own table entries.
        return _currentLanguage.equals("ENGLISH") ? English.standardLoginFragmentHintEmailAddress() : _currentLanguage.equals("CHINESE") ? Chinese.standardLoginFragmentHintEmailAddress() : "";
    }

    public String standardLoginFragmentHintPassword(){
        // Hint for the password field, looked up like the email hint above.
        return _currentLanguage.equals("ENGLISH") ? English.standardLoginFragmentHintPassword() : _currentLanguage.equals("CHINESE") ? Chinese.standardLoginFragmentHintPassword() : "";
    }

    public String standardLoginFragmentLogin(){
        // Button label, returned as the table gives it.
        return _currentLanguage.equals("ENGLISH") ? English.standardLoginFragmentLogin() : _currentLanguage.equals("CHINESE") ? Chinese.standardLoginFragmentLogin() : "";
    }

    public String standardLoginFragmentHintResetPasswordEmailAddress(){
        // Hint for the reset form's email field, separate from the login email hint above.
        return _currentLanguage.equals("ENGLISH") ? English.standardLoginFragmentHintResetPasswordEmailAddress() : _currentLanguage.equals("CHINESE") ? Chinese.standardLoginFragmentHintResetPasswordEmailAddress() : "";
    }

    public String standardLoginFragmentResetPassword(){
        // Button label for the reset form, looked up with the same tag test.
        return _currentLanguage.equals("ENGLISH") ? English.standardLoginFragmentResetPassword() : _currentLanguage.equals("CHINESE") ? Chinese.standardLoginFragmentResetPassword() : "";
    }

    //</editor-fold>

    //<editor-fold desc="Registration">

    public String registrationFragmentRegisterToUseWejo(){
        // Registration screen texts use the same lookup; the heading has its own table entry.
        return _currentLanguage.equals("ENGLISH") ? English.registrationFragmentRegisterToUseWejo() : _currentLanguage.equals("CHINESE") ? Chinese.registrationFragmentRegisterToUseWejo() : "";
    }

    public String registrationFragmentHintEmailAddress(){
        // Hint distinct from the login and profile email hints, so all three can differ.
        return _currentLanguage.equals("ENGLISH") ? English.registrationFragmentHintEmailAddress() : _currentLanguage.equals("CHINESE") ? Chinese.registrationFragmentHintEmailAddress() : "";
    }

    public String registrationFragmentHintConfirmEmailAddress(){
        // Hint for the confirmation field; matching the two fields is done elsewhere, with
        // dialogEmailAddressesMustMatch as the message.
        return _currentLanguage.equals("ENGLISH") ? English.registrationFragmentHintConfirmEmailAddress() : _currentLanguage.equals("CHINESE") ? Chinese.registrationFragmentHintConfirmEmailAddress() : "";
    }

    public String registrationFragmentHintPassword(){
        // Password hint for registration, separate from the login password hint.
        return _currentLanguage.equals("ENGLISH") ? English.registrationFragmentHintPassword() : _currentLanguage.equals("CHINESE") ? Chinese.registrationFragmentHintPassword() : "";
    }

    public String registrationFragmentHintConfirmPassword(){
        // Confirmation hint; its matching message is dialogPasswordsMustMatch.
        return _currentLanguage.equals("ENGLISH") ? English.registrationFragmentHintConfirmPassword() : _currentLanguage.equals("CHINESE") ? Chinese.registrationFragmentHintConfirmPassword() : "";
    }

    public String registrationFragmentRegister(){
        // Submit label for registration, separate from the sign-in screen's register label.
        return _currentLanguage.equals("ENGLISH") ? English.registrationFragmentRegister() : _currentLanguage.equals("CHINESE") ? Chinese.registrationFragmentRegister() : "";
    }

    //</editor-fold>

    //<editor-fold desc="Main Menu">

    public String mainMenuHome(){
        // Main menu labels use the same lookup; a menu built once keeps its labels until they are
        // fetched again.
        return _currentLanguage.equals("ENGLISH") ? English.mainMenuHome() : _currentLanguage.equals("CHINESE") ? Chinese.mainMenuHome() : "";
    }

    public String mainMenuMyDriving(){
        // Parent label for the driving entries that follow; each child label below is its own
        // table method.
        return _currentLanguage.equals("ENGLISH") ? English.mainMenuMyDriving() : _currentLanguage.equals("CHINESE") ? Chinese.mainMenuMyDriving() : "";
    }

    public String mainMenuMyDrivingMyScores(){
        // Child label under the driving entry, returned in the current language.
        return _currentLanguage.equals("ENGLISH") ? English.mainMenuMyDrivingMyScores() : _currentLanguage.equals("CHINESE") ? Chinese.mainMenuMyDrivingMyScores() : "";
    }

    public String mainMenuMyDrivingMyJourneys(){
        // Same lookup for the journeys menu entry; it has its own table entry, separate from
        // myJourneysFragmentMyJourneys.
        return _currentLanguage.equals("ENGLISH") ? English.mainMenuMyDrivingMyJourneys() : _currentLanguage.equals("CHINESE") ? Chinese.mainMenuMyDrivingMyJourneys() : "";
    }

    public String mainMenuMyDrivingMyMileage(){
        // Mileage menu label, looked up like its siblings.
        return _currentLanguage.equals("ENGLISH") ? English.mainMenuMyDrivingMyMileage() : _currentLanguage.equals("CHINESE") ? Chinese.mainMenuMyDrivingMyMileage() : "";
    }

    public String mainMenuCongestion(){
        // Parent label for the congestion entries below.
        return _currentLanguage.equals("ENGLISH") ? English.mainMenuCongestion() : _currentLanguage.equals("CHINESE") ? Chinese.mainMenuCongestion() : "";
    }

    public String mainMenuCongestionNearMe(){
        // Child labels under congestion each call their own table method, so they can be changed
        // one at a time.
        return _currentLanguage.equals("ENGLISH") ? English.mainMenuCongestionNearMe() : _currentLanguage.equals("CHINESE") ? Chinese.mainMenuCongestionNearMe() : "";
    }

    public String mainMenuCongestionNearHome(){
        // Same two-way lookup as the entry above.
        return _currentLanguage.equals("ENGLISH") ? English.mainMenuCongestionNearHome() : _currentLanguage.equals("CHINESE") ? Chinese.mainMenuCongestionNearHome() : "";
    }

    public String mainMenuCongestionNearWork(){
        // Last congestion child label; same tag test.
        return _currentLanguage.equals("ENGLISH") ? English.mainMenuCongestionNearWork() : _currentLanguage.equals("CHINESE") ? Chinese.mainMenuCongestionNearWork() : "";
    }

    public String mainMenuIncidentSupport(){
        // Parent label for the incident support entries below.
        return _currentLanguage.equals("ENGLISH") ? English.mainMenuIncidentSupport() : _currentLanguage.equals("CHINESE") ? Chinese.mainMenuIncidentSupport() : "";
    }

    public String mainMenuIncidentSupportReportIncident(){
        // Child label, separate from reportIncidentFragmentReportIncident, which titles the report
        // screen.
        return _currentLanguage.equals("ENGLISH") ? English.mainMenuIncidentSupportReportIncident() : _currentLanguage.equals("CHINESE") ? Chinese.mainMenuIncidentSupportReportIncident() : "";
    }

    public String mainMenuIncidentSupportCallEmergencyServices(){
        // Label text only; this class does not place calls.
        return _currentLanguage.equals("ENGLISH") ? English.mainMenuIncidentSupportCallEmergencyServices() : _currentLanguage.equals("CHINESE") ? Chinese.mainMenuIncidentSupportCallEmergencyServices() : "";
    }

    public String mainMenuIncidentSupportCallHeadquarters(){
        // Another call label, returned in the current language.
        return _currentLanguage.equals("ENGLISH") ? English.mainMenuIncidentSupportCallHeadquarters() : _currentLanguage.equals("CHINESE") ? Chinese.mainMenuIncidentSupportCallHeadquarters() : "";
    }

    public String mainMenuIncidentSupportCallForAssistance(){
        // Final incident support label, chosen by the same tag test.
        return _currentLanguage.equals("ENGLISH") ? English.mainMenuIncidentSupportCallForAssistance() : _currentLanguage.equals("CHINESE") ? Chinese.mainMenuIncidentSupportCallForAssistance() : "";
    }

    public String mainMenuSettings(){
        // Parent label for the settings entries below.
        return _currentLanguage.equals("ENGLISH") ? English.mainMenuSettings() : _currentLanguage.equals("CHINESE") ? Chinese.mainMenuSettings() : "";
    }

    public String mainMenuSettingsMainSettings(){
        // Menu label, separate from mainSettingsFragmentMainSettings, which is the screen's own
        // heading.
        return _currentLanguage.equals("ENGLISH") ? English.mainMenuSettingsMainSettings() : _currentLanguage.equals("CHINESE") ? Chinese.mainMenuSettingsMainSettings() : "";
    }

    public String mainMenuSettingsUpdateProfile(){
        // Menu label, separate from the profile screen's own texts.
        return _currentLanguage.equals("ENGLISH") ? English.mainMenuSettingsUpdateProfile() : _currentLanguage.equals("CHINESE") ? Chinese.mainMenuSettingsUpdateProfile() : "";
    }

    public String mainMenuPrivacy(){
        // Parent label for the privacy entry below.
        return _currentLanguage.equals("ENGLISH") ? English.mainMenuPrivacy() : _currentLanguage.equals("CHINESE") ? Chinese.mainMenuPrivacy() : "";
    }

    public String mainMenuPrivacyPolicy(){
        // Child menu label; its loading indicator text is activityIndicatorLoadingPrivacyPolicy.
        return _currentLanguage.equals("ENGLISH") ? English.mainMenuPrivacyPolicy() : _currentLanguage.equals("CHINESE") ? Chinese.mainMenuPrivacyPolicy() : "";
    }

    //</editor-fold>

    //<editor-fold desc="Settings">

    //<editor-fold desc="Main Settings">

    public String mainSettingsFragmentMainSettings(){
        // Heading for the main settings screen, looked up with the same tag test.
        return _currentLanguage.equals("ENGLISH") ? English.mainSettingsFragmentMainSettings() : _currentLanguage.equals("CHINESE") ? Chinese.mainSettingsFragmentMainSettings() : "";
    }

    //</editor-fold>

    //<editor-fold desc="Settings Menu">

    public String settingsMenuLanguageSettings(){
        // Heading for the language options below.
        return _currentLanguage.equals("ENGLISH") ? English.settingsMenuLanguageSettings() : _currentLanguage.equals("CHINESE") ? Chinese.settingsMenuLanguageSettings() : "";
    }

    public String settingsMenuEnglish(){
        // The language option labels are themselves translated: with the tag at CHINESE this
        // returns Chinese.settingsMenuEnglish(), so the English option is labelled by the Chinese
        // table.
        return _currentLanguage.equals("ENGLISH") ? English.settingsMenuEnglish() : _currentLanguage.equals("CHINESE") ? Chinese.settingsMenuEnglish() : "";
    }

    public String settingsMenuChinese(){
        // Same rule as above: with the tag at ENGLISH the Chinese option's label comes from
        // English.settingsMenuChinese(). These labels are only text; the values passed to
        // changeLanguage must still be the exact literals ENGLISH and CHINESE.
        return _currentLanguage.equals("ENGLISH") ? English.settingsMenuChinese() : _currentLanguage.equals("CHINESE") ? Chinese.settingsMenuChinese() : "";
    }

    public String settingsMenuFleetSettings(){
        // Heading for the fleet options below.
        return _currentLanguage.equals("ENGLISH") ? English.settingsMenuFleetSettings() : _currentLanguage.equals("CHINESE") ? Chinese.settingsMenuFleetSettings() : "";
    }

    public String settingsMenuSwitchToWejo(){
        // Option label only; switching account modes is handled outside this class.
        return _currentLanguage.equals("ENGLISH") ? English.settingsMenuSwitchToWejo() : _currentLanguage.equals("CHINESE") ? Chinese.settingsMenuSwitchToWejo() : "";
    }

    public String settingsMenuSwitchToWejoFleet(){
        // Second switch label, looked up like the first.
        return _currentLanguage.equals("ENGLISH") ? English.settingsMenuSwitchToWejoFleet() : _currentLanguage.equals("CHINESE") ? Chinese.settingsMenuSwitchToWejoFleet() : "";
    }

    public String settingsMenuGPSStatus(){
        // Heading for the location status texts below.
        return _currentLanguage.equals("ENGLISH") ? English.settingsMenuGPSStatus() : _currentLanguage.equals("CHINESE") ? Chinese.settingsMenuGPSStatus() : "";
    }

    public String settingsMenuGPSIsCurrentlyOn(){
        // One of two status texts; the caller picks this one or the next one, and this class does
        // not read the device state.
        return _currentLanguage.equals("ENGLISH") ? English.settingsMenuGPSIsCurrentlyOn() : _currentLanguage.equals("CHINESE") ? Chinese.settingsMenuGPSIsCurrentlyOn() : "";
    }

    public String settingsMenuGPSIsCurrentlyOff(){
        // Counterpart to the status text above, with its own entry in both tables.
        return _currentLanguage.equals("ENGLISH") ? English.settingsMenuGPSIsCurrentlyOff() : _currentLanguage.equals("CHINESE") ? Chinese.settingsMenuGPSIsCurrentlyOff() : "";
    }

    public String settingsMenuMyJourneySettings(){
        // Heading for the distance unit options below.
        return _currentLanguage.equals("ENGLISH") ? English.settingsMenuMyJourneySettings() : _currentLanguage.equals("CHINESE") ? Chinese.settingsMenuMyJourneySettings() : "";
    }

    public String settingsMenuSwitchToMiles(){
        // Option label; the unit in use is not stored or changed here.
        return _currentLanguage.equals("ENGLISH") ? English.settingsMenuSwitchToMiles() : _currentLanguage.equals("CHINESE") ? Chinese.settingsMenuSwitchToMiles() : "";
    }

    public String settingsMenuSwitchToKilometers(){
        // Second unit label, same lookup.
        return _currentLanguage.equals("ENGLISH") ? English.settingsMenuSwitchToKilometers() : _currentLanguage.equals("CHINESE") ? Chinese.settingsMenuSwitchToKilometers() : "";
    }

    public String settingsMenuJourneyDetailsSettings(){
        // Heading for the journey detail options below.
        return _currentLanguage.equals("ENGLISH") ? English.settingsMenuJourneyDetailsSettings() : _currentLanguage.equals("CHINESE") ? Chinese.settingsMenuJourneyDetailsSettings() : "";
    }

    public String settingsMenuExcludeJourney(){
        // Option label, separate from the dialogExcludeJourney and myJourneysFragmentExclude
        // entries.
        return _currentLanguage.equals("ENGLISH") ? English.settingsMenuExcludeJourney() : _currentLanguage.equals("CHINESE") ? Chinese.settingsMenuExcludeJourney() : "";
    }

    public String settingsMenuPublicTransport(){
        // One of the transport type labels; each has its own table entry.
        return _currentLanguage.equals("ENGLISH") ? English.settingsMenuPublicTransport() : _currentLanguage.equals("CHINESE") ? Chinese.settingsMenuPublicTransport() : "";
    }

    public String settingsMenuPassenger(){
        // Same two-way lookup for the next type label.
        return _currentLanguage.equals("ENGLISH") ? English.settingsMenuPassenger() : _currentLanguage.equals("CHINESE") ? Chinese.settingsMenuPassenger() : "";
    }

    public String settingsMenuCycling(){
        // Another type label, returned in the current language.
        return _currentLanguage.equals("ENGLISH") ? English.settingsMenuCycling() : _currentLanguage.equals("CHINESE") ? Chinese.settingsMenuCycling() : "";
    }

    public String settingsMenuJogging(){
        // Last type label in this group, same tag test.
        return _currentLanguage.equals("ENGLISH") ? English.settingsMenuJogging() : _currentLanguage.equals("CHINESE") ? Chinese.settingsMenuJogging() : "";
    }

    //</editor-fold>

    //<editor-fold desc="Product Key">

    public String fleetProductKeyFragmentPleaseEnterYourProductKey(){
        // Prompt on the product key screen, separate from the dialogPleaseEnterProductKey message.
        return _currentLanguage.equals("ENGLISH") ? English.fleetProductKeyFragmentPleaseEnterYourProductKey() : _currentLanguage.equals("CHINESE") ? Chinese.fleetProductKeyFragmentPleaseEnterYourProductKey() : "";
    }

    //</editor-fold>

    //</editor-fold>

    //<editor-fold desc="Home">

    public String homeFragmentBasedOn(){
        // Home screen texts follow the same lookup; any number shown beside them is added by the
        // caller.
        return _currentLanguage.equals("ENGLISH") ? English.homeFragmentBasedOn() : _currentLanguage.equals("CHINESE") ? Chinese.homeFragmentBasedOn() : "";
    }

    public String homeFragmentMiles(){
        // Unit label only; it does not follow the unit options above, since it has one fixed table
        // entry per language.
        return _currentLanguage.equals("ENGLISH") ? English.homeFragmentMiles() : _currentLanguage.equals("CHINESE") ? Chinese.homeFragmentMiles() : "";
    }

    public String homeFragmentMyScore(){
        // Heading text, looked up with the same tag test.
        return _currentLanguage.equals("ENGLISH") ? English.homeFragmentMyScore() : _currentLanguage.equals("CHINESE") ? Chinese.homeFragmentMyScore() : "";
    }

    public String homeFragmentOutOf100(){
        // Fixed text per language; the score itself is not passed in.
        return _currentLanguage.equals("ENGLISH") ? English.homeFragmentOutOf100() : _currentLanguage.equals("CHINESE") ? Chinese.homeFragmentOutOf100() : "";
    }

    //</editor-fold>

    //<editor-fold desc="My Scores">

    public String myScoresFragmentHeadingOverallScore(){
        // Score screen texts use the same lookup; this heading is separate from the home screen's
        // score heading.
        return _currentLanguage.equals("ENGLISH") ? English.myScoresFragmentHeadingOverallScore() : _currentLanguage.equals("CHINESE") ? Chinese.myScoresFragmentHeadingOverallScore() : "";
    }

    public String myScoresFragmentHeadingOutOf100(){
        // Separate entry from homeFragmentOutOf100, so the two screens can word it differently.
        return _currentLanguage.equals("ENGLISH") ? English.myScoresFragmentHeadingOutOf100() : _currentLanguage.equals("CHINESE") ? Chinese.myScoresFragmentHeadingOutOf100() : "";
    }

    public String myScoresFragmentSubHeadingScoreBreakdown(){
        // Heading above the per-category labels that follow.
        return _currentLanguage.equals("ENGLISH") ? English.myScoresFragmentSubHeadingScoreBreakdown() : _currentLanguage.equals("CHINESE") ? Chinese.myScoresFragmentSubHeadingScoreBreakdown() : "";
    }

    public String myScoresFragmentScoreSpeeding(){
        // Category label, one table method per category, like those below.
        return _currentLanguage.equals("ENGLISH") ? English.myScoresFragmentScoreSpeeding() : _currentLanguage.equals("CHINESE") ? Chinese.myScoresFragmentScoreSpeeding() : "";
    }

    public String myScoresFragmentScoreBraking(){
        // Same lookup for the next category label.
        return _currentLanguage.equals("ENGLISH") ? English.myScoresFragmentScoreBraking() : _currentLanguage.equals("CHINESE") ? Chinese.myScoresFragmentScoreBraking() : "";
    }

    public String myScoresFragmentScoreAccelerations(){
        // Category label, returned in the current language.
        return _currentLanguage.equals("ENGLISH") ? English.myScoresFragmentScoreAccelerations() : _currentLanguage.equals("CHINESE") ? Chinese.myScoresFragmentScoreAccelerations() : "";
    }

    public String myScoresFragmentScoreCornering(){
        // Same two-way lookup.
        return _currentLanguage.equals("ENGLISH") ? English.myScoresFragmentScoreCornering() : _currentLanguage.equals("CHINESE") ? Chinese.myScoresFragmentScoreCornering() : "";
    }

    public String myScoresFragmentScoreBlackspots(){
        // Category label with its own entry in both tables.
        return _currentLanguage.equals("ENGLISH") ? English.myScoresFragmentScoreBlackspots() : _currentLanguage.equals("CHINESE") ? Chinese.myScoresFragmentScoreBlackspots() : "";
    }

    public String myScoresFragmentScoreMotorways(){
        // Same lookup as the labels around it.
        return _currentLanguage.equals("ENGLISH") ? English.myScoresFragmentScoreMotorways() : _currentLanguage.equals("CHINESE") ? Chinese.myScoresFragmentScoreMotorways() : "";
    }

    public String myScoresFragmentScorePeaktime(){
        // Category label, chosen by the tag test.
        return _currentLanguage.equals("ENGLISH") ? English.myScoresFragmentScorePeaktime() : _currentLanguage.equals("CHINESE") ? Chinese.myScoresFragmentScorePeaktime() : "";
    }

    public String myScoresFragmentScoreDaytime(){
        // Same pattern for the next category.
        return _currentLanguage.equals("ENGLISH") ? English.myScoresFragmentScoreDaytime() : _currentLanguage.equals("CHINESE") ? Chinese.myScoresFragmentScoreDaytime() : "";
    }

    public String myScoresFragmentScoreUrbanRural(){
        // Category label, same lookup.
        return _currentLanguage.equals("ENGLISH") ? English.myScoresFragmentScoreUrbanRural() : _currentLanguage.equals("CHINESE") ? Chinese.myScoresFragmentScoreUrbanRural() : "";
    }

    public String myScoresFragmentScoreRests(){
        // Separate from myScoresFragmentRests below; each has its own table entry.
        return _currentLanguage.equals("ENGLISH") ? English.myScoresFragmentScoreRests() : _currentLanguage.equals("CHINESE") ? Chinese.myScoresFragmentScoreRests() : "";
    }

    public String myScoresFragmentOverview(){
        // Group labels start here; each combines categories only by name and does no arithmetic.
        return _currentLanguage.equals("ENGLISH") ? English.myScoresFragmentOverview() : _currentLanguage.equals("CHINESE") ? Chinese.myScoresFragmentOverview() : "";
    }

    public String myScoresFragmentBrakingCornAccel(){
        // Group label text only, returned from the current table.
        return _currentLanguage.equals("ENGLISH") ? English.myScoresFragmentBrakingCornAccel() : _currentLanguage.equals("CHINESE") ? Chinese.myScoresFragmentBrakingCornAccel() : "";
    }

    public String myScoresFragmentPeakDaytime(){
        // Same lookup for the next group label.
        return _currentLanguage.equals("ENGLISH") ? English.myScoresFragmentPeakDaytime() : _currentLanguage.equals("CHINESE") ? Chinese.myScoresFragmentPeakDaytime() : "";
    }

    public String myScoresFragmentBlackspotsRuralMotorway(){
        // Another group label, same tag test.
        return _currentLanguage.equals("ENGLISH") ? English.myScoresFragmentBlackspotsRuralMotorway() : _currentLanguage.equals("CHINESE") ? Chinese.myScoresFragmentBlackspotsRuralMotorway() : "";
    }

    public String myScoresFragmentRests(){
        // Last group label; distinct from myScoresFragmentScoreRests above.
        return _currentLanguage.equals("ENGLISH") ? English.myScoresFragmentRests() : _currentLanguage.equals("CHINESE") ? Chinese.myScoresFragmentRests() : "";
    }

    //</editor-fold>

    //<editor-fold desc="My Mileage">

    public String myMileageFragmentOverview(){
        // Mileage screen texts follow the same lookup; it is separate from
        // myScoresFragmentOverview.
        return _currentLanguage.equals("ENGLISH") ? English.myMileageFragmentOverview() : _currentLanguage.equals("CHINESE") ? Chinese.myMileageFragmentOverview() : "";
    }

    public String myMileageFragmentCurrentMonth(){
        // Label text only; the month is not computed here.
        return _currentLanguage.equals("ENGLISH") ? English.myMileageFragmentCurrentMonth() : _currentLanguage.equals("CHINESE") ? Chinese.myMileageFragmentCurrentMonth() : "";
    }

    public String myMileageFragmentJanuary(){
        // Only these two month names have entries; the lookup takes no month number.
        return _currentLanguage.equals("ENGLISH") ? English.myMileageFragmentJanuary() : _currentLanguage.equals("CHINESE") ? Chinese.myMileageFragmentJanuary() : "";
    }

    public String myMileageFragmentDecember(){
        // Second month name entry, looked up like the one above.
        return _currentLanguage.equals("ENGLISH") ? English.myMileageFragmentDecember() : _currentLanguage.equals("CHINESE") ? Chinese.myMileageFragmentDecember() : "";
    }

    public String myMileageFragmentXTitleMonth(){
        // Axis title text for the month axis.
        return _currentLanguage.equals("ENGLISH") ? English.myMileageFragmentXTitleMonth() : _currentLanguage.equals("CHINESE") ? Chinese.myMileageFragmentXTitleMonth() : "";
    }

    public String myMileageFragmentYTitleMilesDriven(){
        // Axis title for the distance axis; fixed per language, and it does not change with the
        // unit options.
        return _currentLanguage.equals("ENGLISH") ? English.myMileageFragmentYTitleMilesDriven() : _currentLanguage.equals("CHINESE") ? Chinese.myMileageFragmentYTitleMilesDriven() : "";
    }

    public String myMileageFragmentSeriesTitleMiles(){
        // Series title text, returned as the table gives it.
        return _currentLanguage.equals("ENGLISH") ? English.myMileageFragmentSeriesTitleMiles() : _currentLanguage.equals("CHINESE") ? Chinese.myMileageFragmentSeriesTitleMiles() : "";
    }

    //</editor-fold>

    //<editor-fold desc="My Journeys">

    public String myJourneysFragmentMyJourneys(){
        // Journeys screen heading, separate from the menu label for the same screen.
        return _currentLanguage.equals("ENGLISH") ? English.myJourneysFragmentMyJourneys() : _currentLanguage.equals("CHINESE") ? Chinese.myJourneysFragmentMyJourneys() : "";
    }

    public String myJourneysFragmentExclude(){
        // Action label, one of several exclude entries that stay separate in the tables.
        return _currentLanguage.equals("ENGLISH") ? English.myJourneysFragmentExclude() : _currentLanguage.equals("CHINESE") ? Chinese.myJourneysFragmentExclude() : "";
    }

    //</editor-fold>

    //<editor-fold desc="Report Incident">

    public String reportIncidentFragmentReportIncident(){
        // Report screen title, separate from the menu entry that leads to it.
        return _currentLanguage.equals("ENGLISH") ? English.reportIncidentFragmentReportIncident() : _currentLanguage.equals("CHINESE") ? Chinese.reportIncidentFragmentReportIncident() : "";
    }

    public String reportIncidentFragmentHeadingIncidentDetails(){
        // Heading for the details section.
        return _currentLanguage.equals("ENGLISH") ? English.reportIncidentFragmentHeadingIncidentDetails() : _currentLanguage.equals("CHINESE") ? Chinese.reportIncidentFragmentHeadingIncidentDetails() : "";
    }

    public String reportIncidentFragmentSelectIncidentType(){
        // Prompt above the incident type labels below.
        return _currentLanguage.equals("ENGLISH") ? English.reportIncidentFragmentSelectIncidentType() : _currentLanguage.equals("CHINESE") ? Chinese.reportIncidentFragmentSelectIncidentType() : "";
    }

    public String reportIncidentFragmentMotorAccident(){
        // Type label; this and the three below are separate entries, and the caller sets their
        // order.
        return _currentLanguage.equals("ENGLISH") ? English.reportIncidentFragmentMotorAccident() : _currentLanguage.equals("CHINESE") ? Chinese.reportIncidentFragmentMotorAccident() : "";
    }

    public String reportIncidentFragmentBreakdown(){
        // Type label with the same lookup.
        return _currentLanguage.equals("ENGLISH") ? English.reportIncidentFragmentBreakdown() : _currentLanguage.equals("CHINESE") ? Chinese.reportIncidentFragmentBreakdown() : "";
    }

    public String reportIncidentFragmentMedicalEmergency(){
        // Same two-way lookup for the next type.
        return _currentLanguage.equals("ENGLISH") ? English.reportIncidentFragmentMedicalEmergency() : _currentLanguage.equals("CHINESE") ? Chinese.reportIncidentFragmentMedicalEmergency() : "";
    }

    public String reportIncidentFragmentOther(){
        // Last type label, same tag test.
        return _currentLanguage.equals("ENGLISH") ? English.reportIncidentFragmentOther() : _currentLanguage.equals("CHINESE") ? Chinese.reportIncidentFragmentOther() : "";
    }

    public String reportIncidentFragmentPromptA(){
        // Prompts A to E are five separate table methods; which one a screen shows is decided by
        // the caller.
        return _currentLanguage.equals("ENGLISH") ? English.reportIncidentFragmentPromptA() : _currentLanguage.equals("CHINESE") ? Chinese.reportIncidentFragmentPromptA() : "";
    }

    public String reportIncidentFragmentPromptB(){
        // Second prompt text, same lookup.
        return _currentLanguage.equals("ENGLISH") ? English.reportIncidentFragmentPromptB() : _currentLanguage.equals("CHINESE") ? Chinese.reportIncidentFragmentPromptB() : "";
    }

    public String reportIncidentFragmentPromptC(){
        // Third prompt text, returned in the current language.
        return _currentLanguage.equals("ENGLISH") ? English.reportIncidentFragmentPromptC() : _currentLanguage.equals("CHINESE") ? Chinese.reportIncidentFragmentPromptC() : "";
    }

    public String reportIncidentFragmentPromptD(){
        // Fourth prompt text, same tag test.
        return _currentLanguage.equals("ENGLISH") ? English.reportIncidentFragmentPromptD() : _currentLanguage.equals("CHINESE") ? Chinese.reportIncidentFragmentPromptD() : "";
    }

    public String reportIncidentFragmentPromptE(){
        // Fifth prompt text, same lookup.
        return _currentLanguage.equals("ENGLISH") ? English.reportIncidentFragmentPromptE() : _currentLanguage.equals("CHINESE") ? Chinese.reportIncidentFragmentPromptE() : "";
    }

    public String reportIncidentFragmentPleaseSelectAnIncident(){
        // Validation message text only; checking that a type is selected is the caller's job.
        return _currentLanguage.equals("ENGLISH") ? English.reportIncidentFragmentPleaseSelectAnIncident() : _currentLanguage.equals("CHINESE") ? Chinese.reportIncidentFragmentPleaseSelectAnIncident() : "";
    }

    public String reportIncidentFragmentIncidentDateTime(){
        // Label for the date and time field.
        return _currentLanguage.equals("ENGLISH") ? English.reportIncidentFragmentIncidentDateTime() : _currentLanguage.equals("CHINESE") ? Chinese.reportIncidentFragmentIncidentDateTime() : "";
    }

    public String reportIncidentFragmentPleaseEnterDateTime(){
        // Validation message for the date and time field.
        return _currentLanguage.equals("ENGLISH") ? English.reportIncidentFragmentPleaseEnterDateTime() : _currentLanguage.equals("CHINESE") ? Chinese.reportIncidentFragmentPleaseEnterDateTime() : "";
    }

    public String reportIncidentFragmentPleaseEnterIncidentDetails(){
        // Validation message for the details field.
        return _currentLanguage.equals("ENGLISH") ? English.reportIncidentFragmentPleaseEnterIncidentDetails() : _currentLanguage.equals("CHINESE") ? Chinese.reportIncidentFragmentPleaseEnterIncidentDetails() : "";
    }

    public String reportIncidentFragmentReportIncidentSuccess(){
        // Success title; its message is the next getter.
        return _currentLanguage.equals("ENGLISH") ? English.reportIncidentFragmentReportIncidentSuccess() : _currentLanguage.equals("CHINESE") ? Chinese.reportIncidentFragmentReportIncidentSuccess() : "";
    }

    public String reportIncidentFragmentIncidentHasBeenReported(){
        // Success message paired with the title above.
        return _currentLanguage.equals("ENGLISH") ? English.reportIncidentFragmentIncidentHasBeenReported() : _currentLanguage.equals("CHINESE") ? Chinese.reportIncidentFragmentIncidentHasBeenReported() : "";
    }

    public String reportIncidentFragmentReportIncidentFailed(){
        // Failure title; its message is the next getter.
        return _currentLanguage.equals("ENGLISH") ? English.reportIncidentFragmentReportIncidentFailed() : _currentLanguage.equals("CHINESE") ? Chinese.reportIncidentFragmentReportIncidentFailed() : "";
    }

    public String reportIncidentFragmentIncidentHasNotBeenReported(){
        // Failure message paired with the title above.
        return _currentLanguage.equals("ENGLISH") ? English.reportIncidentFragmentIncidentHasNotBeenReported() : _currentLanguage.equals("CHINESE") ? Chinese.reportIncidentFragmentIncidentHasNotBeenReported() : "";
    }

    //</editor-fold>

    //<editor-fold desc="Update Profile">

    public  String updateProfileDetails(){
        // Profile screen texts use the same lookup; these getters' names lack the Fragment part,
        // but the pattern is the same.
        return _currentLanguage.equals("ENGLISH") ? English.updateProfileDetails() : _currentLanguage.equals("CHINESE") ? Chinese.updateProfileDetails() : "";
    }

    public String updateProfileForWejo(){
        // Heading text, returned from the current table.
        return _currentLanguage.equals("ENGLISH") ? English.updateProfileForWejo() : _currentLanguage.equals("CHINESE") ? Chinese.updateProfileForWejo() : "";
    }

    public String changeProfilePhoto(){
        // Link text for the photo options; the dialog texts for those options are
        // dialogProfilePhotoOptions and its two labels.
        return _currentLanguage.equals("ENGLISH") ? English.changeProfilePhoto() : _currentLanguage.equals("CHINESE") ? Chinese.changeProfilePhoto() : "";
    }

    public String updateProfileHintFirstname(){
        // Field hint, looked up like the other hints.
        return _currentLanguage.equals("ENGLISH") ? English.updateProfileHintFirstname() : _currentLanguage.equals("CHINESE") ? Chinese.updateProfileHintFirstname() : "";
    }

    public String updateProfileHintLastname(){
        // Second name hint, same tag test.
        return _currentLanguage.equals("ENGLISH") ? English.updateProfileHintLastname() : _currentLanguage.equals("CHINESE") ? Chinese.updateProfileHintLastname() : "";
    }

    public String updateProfileHintSelectDateOfBirth(){
        // Hint for the date field; no date format is applied here.
        return _currentLanguage.equals("ENGLISH") ? English.updateProfileHintSelectDateOfBirth() : _currentLanguage.equals("CHINESE") ? Chinese.updateProfileHintSelectDateOfBirth() : "";
    }

    public String updateProfileHintEmailAddress(){
        // Email hint separate from the login and registration hints.
        return _currentLanguage.equals("ENGLISH") ? English.updateProfileHintEmailAddress() : _currentLanguage.equals("CHINESE") ? Chinese.updateProfileHintEmailAddress() : "";
    }

    public String updateProfile(){
        // Submit label for the profile screen, separate from the menu label for it.
        return _currentLanguage.equals("ENGLISH") ? English.updateProfile() : _currentLanguage.equals("CHINESE") ? Chinese.updateProfile() : "";
    }

    //</editor-fold>

    //<editor-fold desc="Assistants">

    public  String assistantsFragmentAvailableAssistants(){
        // Assistants screen heading, same lookup.
        return _currentLanguage.equals("ENGLISH") ? English.assistantsFragmentAvailableAssistants() : _currentLanguage.equals("CHINESE") ? Chinese.assistantsFragmentAvailableAssistants() : "";
    }

    public String assistantsFragmentWhichMethodOfContact(){
        // Prompt above the two contact options below.
        return _currentLanguage.equals("ENGLISH") ? English.assistantsFragmentWhichMethodOfContact() : _currentLanguage.equals("CHINESE") ? Chinese.assistantsFragmentWhichMethodOfContact() : "";
    }

    public String assistantsFragmentWebsite(){
        // Option label; dialogAssistantHasNoWebsiteLink is shown when the option cannot be used.
        return _currentLanguage.equals("ENGLISH") ? English.assistantsFragmentWebsite() : _currentLanguage.equals("CHINESE") ? Chinese.assistantsFragmentWebsite() : "";
    }

    public String assistantsFragmentTelephone(){
        // Last getter in the class; its counterpart message is
        // dialogAssistantHasNoTelephoneContact.
        return _currentLanguage.equals("ENGLISH") ? English.assistantsFragmentTelephone() : _currentLanguage.equals("CHINESE") ? Chinese.assistantsFragmentTelephone() : "";
    }

    //</editor-fold>

}
