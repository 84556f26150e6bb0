/*
 * Supplies the English text of the interface through static methods that take no arguments and
 * return fixed strings: progress captions, alert titles and messages, side-menu and settings-menu
 * labels, and the headings, hints and prompts of each screen. Nothing is stored or computed, so
 * every call returns the same text and the methods can be called in any order from any thread.
 * Comments mark the groups, and indentation follows the menu and form nesting, with child items
 * indented under their parent. Several methods return identical text so that each place can be
 * reworded on its own.
 */
package com.pririzo.Application.Translations;

/**
 * Every member is a static method returning a string literal, so no instance is ever needed to
 * obtain text.
 */
public class English {
	
	//	Activity Indicators (Progress Dialog)
	
	public static String activityIndicatorInitialising() { return "Initialising"; }
	/**
	 * Progress captions carry no trailing ellipsis or full stop in the returned text.
	 */
	public static String activityIndicatorLoading() { return "Loading"; }
	public static String activityIndicatorRegistering() { return "Registering"; }
	public static String activityIndicatorConnectingProfile() { return "Connecting Profile"; }
	public static String activityIndicatorRequestingPasswordReset() { return "Requesting Password Reset"; }
	public static String activityIndicatorSubmittingProductKey() { return "Submitting Product Key"; }
	public static String activityIndicatorUpdatingProfile() { return "Updating Profile"; }	
	public static String activityIndicatorReportingIncident() { return "Reporting Incident"; }
	public static String activityIndicatorLoadingJourney() { return "Loading Journey"; }
	public static String activityIndicatorLoadingPrivacyPolicy() { return "Loading Privacy Policy"; }
	
	//	Dialog Text	
	
	public static String dialogError() { return "Error"; }
	/**
	 * The one- and two-word entries here have no closing full stop, unlike the sentence-length
	 * messages further down, which do.
	 */
	public static String dialogSorry() { return "Sorry"; }
	public static String dialogOK() { return "OK"; } 
	public static String dialogCancel() { return "Cancel"; }
	public static String dialogRetry() { return "Retry"; }
	public static String dialogExit() { return "Exit"; }
	public static String dialogNoInternet() { return "No Internet"; }
	public static String dialogPleaseEnterEmailAddress() { return "Please enter email address"; }
	/**
	 * The exclamation mark is part of the returned text, as it is in dialogRegistrationSuccess and
	 * dialogUpdateProfileSuccess.
	 */
	public static String dialogSuccess() { return "Success!"; }
	public static String dialogPasswordHasBeenResetPleaseCheckYourEmailForDetails() { return "Password has been reset. Please check your email for details."; }
	public static String dialogPasswordHasNotBeenReset() { return "Password has not been reset."; }
	public static String dialogFailedToResetPassword() { return "Failed to reset password."; }
	public static String dialogThisAccountHasNotBeenVerified() { return "This account has not been verified."; }
	
	/**
	 * Explanation and retry request are joined in one string, so they appear as a single message
	 * body.
	 */
	public static String dialogEmailOrPasswordIncorrect() { return "Sorry, that email address or password isn't correct, Please check and try again."; }
	
	public static String dialogPasswordForThisAccountIsIncorrect() { return "Password for this account is incorrect."; }
	public static String dialogThisAccountDoesNotExist() { return "This account does not exist."; }
	public static String dialogConnectingAccountHasFailed() { return "Connecting account has failed."; }
	public static String dialogFailedToConnectAccount() { return "Failed to connect account."; }
	/**
	 * These match messages pair with the confirm fields whose hints are
	 * registrationFragmentHintConfirmEmailAddress and registrationFragmentHintConfirmPassword.
	 */
	public static String dialogEmailAddressesMustMatch() { return "Email addresses must match."; }
	public static String dialogPasswordsMustMatch() { return "Passwords must match."; }
	public static String dialogRegistrationSuccess() { return "Registration Success!"; }
	public static String dialogPleaseCompleteVerificationUsingEmailWeHaveSentToYou() { return "Please complete verification using email we have sent to you."; }
	public static String dialogRegistrationFailed() { return "Registration failed."; }
	public static String dialogWeHaveNotBeenAbleToRegisterThisAccountForWejoToThisDevice() { return "We have not been able to register this account for roadlink to this device."; }
	public static String dialogFailedToRegister() { return "Failed to register."; }
	public static String dialogPleaseEnterProductKey() { return "Please enter product key"; }
	public static String dialogFleetValidationURLHasNotBeenReturnedFromWejoSystems() { return "Fleet validation URL has not been returned from roadlink systems."; }
	public static String dialogWeHaveNotBeenAbleToConnectWejoFleetAccountToThisDevice() { return "We have not been able to connect roadlink fleet account to this device."; }
	public static String dialogAssistantHasNoWebsiteLink() { return "Assistant has no website link."; }
	public static String dialogAssistantHasNoTelephoneContact() { return "Assistant has no telephone contact."; }
	
	public static String dialogSocialMediaRegistrationLoginHasFailedPleaseUseAlternativeMethod() { return "Social media registration login has failed. Please use alternative method."; }
	public static String dialogUnableToObtainJourneysData() { return "Unable to obtain journeys data."; }
	public static String dialogFailedToRequestJourneyDetails() { return "Failed to request journey details."; }
	
	/**
	 * The text ends with a question, and dialogEnableGPS below supplies a matching action label.
	 */
	public static String dialogWejoRequiresGPSToBeEnabledOnYourDeviceEnableIt() { return "Trackwise requires GPS to be enabled on your device. Enable it?"; }
	
	public static String dialogEnableGPS() { return "Enable GPS"; }
		
	public static String dialogJourneyExcludeOptionsUnavailable() { return "Journey exclude options unavailable."; }
	public static String dialogExcludeJourney() { return "Exclude Journey"; }
	/**
	 * The upper-case "MUST" is part of the returned text itself.
	 */
	public static String dialogNameMustExistToUploadProfilePhoto() { return "Name MUST exist to upload profile photo."; }
	public static String dialogUpdateProfileSuccess() { return "Update Profile Success!"; }
	public static String dialogProfileHasBeenUpdated() { return "Profile has been updated."; }
	public static String dialogUpdateProfileFailed() { return "Update Profile Failed"; }
	public static String dialogProfileHasNotBeenUpdated() { return "Profile has not been updated."; }
	public static String dialogFailedToUpdateProfile() { return "Failed to update profile."; }
	
	/**
	 * A title followed by two choice labels, dialogTakeNew and dialogChooseFromLibrary.
	 */
	public static String dialogProfilePhotoOptions() { return "Profile Photo Options"; }
	public static String dialogTakeNew() { return "Take New"; }
	public static String dialogChooseFromLibrary() { return "Choose From Library"; }
	
	//	Side Menu 
	
	public static String mainMenuHome() { return "Home"; }
	
	/**
	 * The My Driving children share the mainMenuMyDriving prefix, while the Congestion and
	 * Incident Support children below are also indented under their parent.
	 */
	public static String mainMenuMyDriving() { return "My Driving"; }
	public static String mainMenuMyDrivingMyScores() { return "My Scores"; }
	public static String mainMenuMyDrivingMyJourneys() { return "My Journeys"; }
	public static String mainMenuMyDrivingMyMileage() { return "My Mileage"; }

	public static String mainMenuCongestion() { return "Congestion"; }

		/**
		 * Children of mainMenuCongestion; each returns only the "Near ..." part, without the
		 * parent's word.
		 */
		public static String mainMenuCongestionNearMe() { return "Near Me"; }
		public static String mainMenuCongestionNearHome() { return "Near Home"; }
		public static String mainMenuCongestionNearWork() { return "Near Work"; }
		
	public static String mainMenuIncidentSupport() { return "Incident Support"; }	
		
		/**
		 * Children of mainMenuIncidentSupport: one report action and three call actions.
		 */
		public static String mainMenuIncidentSupportReportIncident() { return "Report Incident"; }
		public static String mainMenuIncidentSupportCallEmergencyServices() { return "Call Emergency Services"; }
		public static String mainMenuIncidentSupportCallHeadquarters() { return "Call Headquarters"; }
		public static String mainMenuIncidentSupportCallForAssistance() { return "Call For Assistance"; }
		
	public static String mainMenuSettings() { return "Settings"; }
	
	/**
	 * Returns "About" rather than words from the method name, the same text as
	 * mainSettingsFragmentMainSettings.
	 */
	public static String mainMenuSettingsMainSettings() { return "About"; }
	
	public static String mainMenuSettingsUpdateProfile() { return "Update Profile"; }
	
	/**
	 * The Privacy parent has a single child, mainMenuPrivacyPolicy.
	 */
	public static String mainMenuPrivacy() { return "Privacy"; }
	
	public static String mainMenuPrivacyPolicy() { return "Privacy Policy"; }
	
	
	//	Settings Menu

	public static String settingsMenuLanguageSettings() { return "Language Settings"; }	
		/**
		 * Language option labels, each giving the language's name in English.
		 */
		public static String settingsMenuEnglish() { return "English"; }
		public static String settingsMenuChinese() { return "Chinese"; }
		
	public static String settingsMenuFleetSettings() { return "Fleet Settings"; }	
		public static String settingsMenuSwitchToWejo() { return "Switch to roadlink"; }
		public static String settingsMenuSwitchToWejoFleet() { return "Switch to roadlink fleet"; }	
		
	public static String settingsMenuGPSStatus() { return "GPS Status"; }	
		/**
		 * The on and off texts are separate methods, so the caller picks the one for the current
		 * state and the group title stays fixed.
		 */
		public static String settingsMenuGPSIsCurrentlyOn() { return "GPS Is Currently On"; }
		public static String settingsMenuGPSIsCurrentlyOff() { return "GPS Is Currently Off"; }
		
	public static String settingsMenuMyJourneySettings() { return "My Journey Settings"; }	
		public static String settingsMenuSwitchToMiles() { return "Switch to Miles"; }
		public static String settingsMenuSwitchToKilometers() { return "Switch to Kilometers"; }
		
		
	/**
	 * The group title is "Details Settings"; its children offer exclusion and four travel modes.
	 */
	public static String settingsMenuJourneyDetailsSettings() { return "Details Settings"; }
		public static String settingsMenuExcludeJourney() { return "Exclude Journey"; }
		public static String settingsMenuPublicTransport() { return "Public Transport"; }		
		public static String settingsMenuPassenger() { return "Passenger"; }
		public static String settingsMenuCycling() { return "Cycling"; }
		public static String settingsMenuJogging() { return "Jogging"; }
	
	
	//	Social Media Registration	
	
	public static String socialMediaSignInFragmentWelcomeToWejo() { return "Welcome to roadlink"; }
	
	/**
	 * Sign-in offers two routes, social media or email, each with its own label here.
	 */
	public static String socialMediaSignInFragmentConnectUsingSocialMedia() { return "Connect using social media";	}
	
	public static String socialMediaSignInFragmentConnectUsingEmail() { return "Connect using email"; }	
		
	public static String socialMediaSignInFragmentConnectToWejo() { return "Connect to roadlink"; }
	public static String socialMediaSignInFragmentRegister() { return "Register"; }
	
	//	Email Login/Registration
	
	public static String standardLoginFragmentSignInToUseWejo() { return "Sign in to use roadlink"; }
	
		/**
		 * Indented children of the sign-in heading: the forgotten-password link, the two field
		 * hints and the login button.
		 */
		public static String standardLoginFragmentForgottenPassword() { return "Forgotten Password?"; }
		
		public static String standardLoginFragmentHintEmailAddress() { return "Email Address"; }
		public static String standardLoginFragmentHintPassword() { return "Password"; }
				
		public static String standardLoginFragmentLogin() { return "Login"; }
		
	/**
	 * Hints for the separate reset-password form; the text equals
	 * standardLoginFragmentHintEmailAddress but is kept as its own method.
	 */
	public static String standardLoginFragmentHintResetPasswordEmailAddress() { return "Email Address"; }
	public static String standardLoginFragmentResetPassword() { return "Reset Password"; }
	
	public static String registrationFragmentRegisterToUseWejo() { return "Register to use roadlink"; }
	
		public static String registrationFragmentHintEmailAddress() { return "Email Address"; }
		/**
		 * Confirm hints sit next to their first-entry hints, matching the two "must match" dialog
		 * messages.
		 */
		public static String registrationFragmentHintConfirmEmailAddress() { return "Confirm Email Address"; }
		
		public static String registrationFragmentHintPassword() { return "Password"; }
		public static String registrationFragmentHintConfirmPassword() { return "Confirm Password"; }
		
		public static String registrationFragmentRegister() { return "Register"; }
		
	//	Fragments
		
	// Main Home Fragment
	
	public static String homeFragmentBasedOn() { return "Based On"; }
	public static String homeFragmentMiles() { return "Miles"; }
	public static String homeFragmentMyScore() { return "My Score"; }
	/**
	 * Mixed case here, whereas myScoresFragmentHeadingOutOf100 returns the upper-case "OUT OF
	 * 100".
	 */
	public static String homeFragmentOutOf100() { return "Out of 100"; }
	
	// My Scores Fragments (Driving Style)
	
	public static String myScoresFragmentHeadingOverallScore() { return "Overall Score"; }
	public static String myScoresFragmentHeadingOutOf100() { return "OUT OF 100"; }
	public static String myScoresFragmentSubHeadingScoreBreakdown() { return "Score Breakdown"; }

	// Driving Style Score names
	public static String myScoresFragmentScoreSpeeding() { return "Speeding"; }
	/**
	 * Score labels are single words or short phrases; the Peaktime method returns only "Peak".
	 */
	public static String myScoresFragmentScoreBraking() { return "Braking"; }
	public static String myScoresFragmentScoreAccelerations() { return "Accelerations"; }
	public static String myScoresFragmentScoreCornering() { return "Cornering"; }
	public static String myScoresFragmentScoreBlackspots() { return "Blackspots"; }
	public static String myScoresFragmentScoreMotorways() { return "Motorways"; }
	public static String myScoresFragmentScorePeaktime() { return "Peak"; }
	public static String myScoresFragmentScoreDaytime() { return "Daytime"; }
	public static String myScoresFragmentScoreUrbanRural() { return "Urban Rural"; }
	public static String myScoresFragmentScoreRests() { return "Rests"; }
		
	/**
	 * These five return section names; three are run-together words with no spaces, so they should
	 * be kept exactly as written when edited.
	 */
	public static String myScoresFragmentOverview() {
		return "Overview";
	}

	public static String myScoresFragmentBrakingCornAccel() {
		return "BrakingCornAccel";
	}

	public static String myScoresFragmentPeakDaytime() {
		return "PeakDaytime";
	}

	public static String myScoresFragmentBlackspotsRuralMotorway() {
		return "BlackspotsRuralMotorway";
	}

	/**
	 * Same text as myScoresFragmentScoreRests, but a separate method so the section name and score
	 * label can differ.
	 */
	public static String myScoresFragmentRests() {
		return "Rests";
	}

		
	
	// Driving Miles Fragment
	
	public static String myMileageFragmentOverview() { return "Overview"; }
	
	/**
	 * "CurrentMonth" has no space, unlike the month names that follow.
	 */
	public static String myMileageFragmentCurrentMonth() { return "CurrentMonth"; }
	public static String myMileageFragmentJanuary() { return "January"; }
	public static String myMileageFragmentDecember() { return "December"; }
	
	
	/**
	 * Titles for the mileage chart's x-axis, y-axis and data series.
	 */
	public static String myMileageFragmentXTitleMonth() { return "Month"; }
	public static String myMileageFragmentYTitleMilesDriven() { return "Miles Driven"; }
	public static String myMileageFragmentSeriesTitleMiles() { return "Total Miles"; }
	
	//	My Journeys Fragments
	
	public static String myJourneysFragmentMyJourneys() { return "My Journeys"; }
	/**
	 * Short button label, distinct from dialogExcludeJourney and settingsMenuExcludeJourney, which
	 * return "Exclude Journey".
	 */
	public static String myJourneysFragmentExclude() { return "Exclude"; }
	
	// Report Incident Fragments
	
	public static String reportIncidentFragmentReportIncident() { return "Report Incident"; }
		/**
		 * Indentation follows the form: heading, type selector, the four incident types, then
		 * their prompts.
		 */
		public static String reportIncidentFragmentHeadingIncidentDetails() { return "Incident Details"; }

		public static String reportIncidentFragmentSelectIncidentType() { return "Select Incident Type"; }
		
			/**
			 * By their content, prompts B to E below match these four types in this order, and
			 * prompt A asks the user to choose one.
			 */
			public static String reportIncidentFragmentMotorAccident() { return "Motor Accident"; }
			public static String reportIncidentFragmentBreakdown() { return "Breakdown"; }
			public static String reportIncidentFragmentMedicalEmergency() { return "Medical Emergency"; }
			public static String reportIncidentFragmentOther() { return "Other"; }
			
				// Prompts are HTML-formatted
				public static String reportIncidentFragmentPromptA() { return "<font color='#FFFFFF'>Please select the type of incident</font>"; }
				/**
				 * Lines are joined with <BR> tags inside a white font tag, so the text needs an
				 * HTML-aware view such as one filled through Html.fromHtml; shown as plain text,
				 * the tags would appear literally.
				 */
				public static String reportIncidentFragmentPromptB() { return "<font color='#FFFFFF'>Note registration of any vehicles involved"
																			+ "<BR>Note weather conditions"
																			+ "<BR>Take Photographs"
																			+ "<BR>Get details of any witnesses"
																			+ "<BR>Have you informed emergency services?</font>"; }
			
				/**
				 * Breakdown prompt: five questions, each after the first preceded by <BR>.
				 */
				public static String reportIncidentFragmentPromptC() { return "<font color='#FFFFFF'>What is the vehicle registration?"
																			+ "<BR>What you think the mechanical problem is?"
																			+ "<BR>How serious is the problem?"
																			+ "<BR>Have you called a breakdown service?"
																			+ "<BR>Is the vehicle drivable?</font>"; }
			
				/**
				 * Medical prompt: its first line is a noun phrase, not a question, and its last
				 * asks for notes.
				 */
				public static String reportIncidentFragmentPromptD() { return "<font color='#FFFFFF'>Name of person with medical emergency"
																			+ "<BR>How serious is the problem?"
																			+ "<BR>Have you called an ambulance?"
																			+ "<BR>Note down anything that may be helpful to the emergency services</font>"; }
			
				/**
				 * Prompt for other incidents, three lines long.
				 */
				public static String reportIncidentFragmentPromptE() { return "<font color='#FFFFFF'>What is the nature of the incident?"
																			+ "<BR>How serious is the problem?"
																			+ "<BR>Have you called for help?</font>"; }
			
		
		/**
		 * Form messages without closing full stops, unlike most dialog messages above.
		 */
		public static String reportIncidentFragmentPleaseSelectAnIncident() { return "Please select an incident"; }
		public static String reportIncidentFragmentIncidentDateTime() { return "Incident date / time"; }
		public static String reportIncidentFragmentPleaseEnterDateTime() { return "Please enter date / time"; }
		public static String reportIncidentFragmentPleaseEnterIncidentDetails() { return "Please enter incident details"; }
		
		/**
		 * Success and failure each have a short title and a longer line, and none ends with a full
		 * stop.
		 */
		public static String reportIncidentFragmentReportIncidentSuccess() { return "Report incident success"; }
		public static String reportIncidentFragmentIncidentHasBeenReported() { return "Incident has been reported"; }
		public static String reportIncidentFragmentReportIncidentFailed() { return "Report incident failed"; }
		public static String reportIncidentFragmentIncidentHasNotBeenReported() { return "Incident has not been reported"; }
								
	// Update Profile Fragment
	
	public static String updateProfileDetails() { return "Update Profile Details"; }
	public static String updateProfileForWejo() { return "Update your profile for roadlink"; }
	
	public static String changeProfilePhoto() { return "Change profile photo"; }
	
	/**
	 * The hints spell "Firstname" and "Lastname" as single words.
	 */
	public static String updateProfileHintFirstname() { return "Firstname"; }
	public static String updateProfileHintLastname() { return "Lastname"; }

	public static String updateProfileHintSelectDateOfBirth() { return "Date of Birth"; }
	public static String updateProfileHintEmailAddress() { return "Email Address"; }
	/**
	 * Same text as mainMenuSettingsUpdateProfile, kept separate for the form's own button.
	 */
	public static String updateProfile() { return "Update Profile"; }
	
	// Assistants Fragment 
	
	public static String assistantsFragmentAvailableAssistants() { return "Available Assistants"; }
	
	/**
	 * Asked without a question mark in the returned text.
	 */
	public static String assistantsFragmentWhichMethodOfContact() { return "Which method of contact"; }
	
	/**
	 * These two options pair with the dialogs for an assistant with no website link or no
	 * telephone contact.
	 */
	public static String assistantsFragmentWebsite() { return "Website"; }
	public static String assistantsFragmentTelephone() { return "Telephone"; }
	
	// Main Settings Fragment 
	
	public static String mainSettingsFragmentMainSettings() { return "About"; }
	// Fleet Product Key Fragment

	public static String fleetProductKeyFragmentPleaseEnterYourProductKey() { return "Please enter your product key"; }
	
	
}
