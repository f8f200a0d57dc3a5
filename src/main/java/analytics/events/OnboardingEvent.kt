/*
 * Defines a closed set of onboarding analytics events, one subclass per screen shown or step
 * completed, each fixing only its event name and sending no parameters. Because the class is
 * sealed and its subclasses are nested, a `when` over OnboardingEvent can cover every case without
 * an else branch. Every name starts with "onboarding_". A "_screen" suffix marks a screen shown,
 * and "_success" or "_add" marks an action done.
 */
package analytics.events

/**
 * Params default to an empty map and no subclass here passes any, so every event goes out as a
 * bare name.
 */
sealed class OnboardingEvent(name: String, params: Map<String, Any?> = emptyMap()) : AnalyticsEvent2(name, params) {
    class OnboardingFirstWelcomeScreenEvent : OnboardingEvent("onboarding_first_welcome_screen")
    class OnboardingSecondWelcomeScreenEvent : OnboardingEvent("onboarding_second_welcome_screen")
    class OnboardingThirdWelcomeScreenEvent : OnboardingEvent("onboarding_third_welcome_screen")
    class OnboardingFourthWelcomeScreenEvent : OnboardingEvent("onboarding_fourth_welcome_screen")
    class OnboardingPhoneScreenEvent : OnboardingEvent("onboarding_phone_screen")
    class OnboardingSmsCodeScreenEvent : OnboardingEvent("onboarding_sms_code_screen")
    class OnboardingPhoneInputSuccessEvent : OnboardingEvent("onboarding_phone_input_success")
    /**
     * This name spells "code" with a Latin "c", as the screen event above does, so the two
     * share the text "sms_code".
     */
    class OnboardingSmsCodeInputSuccessEvent : OnboardingEvent("onboarding_sms_code_input_success")
    class OnboardingFirstnameLastnameInputSuccessEvent : OnboardingEvent("onboarding_firstname_lastname_input_success")
    class OnboardingProfileScreenEvent : OnboardingEvent("onboarding_profile_screen")
    class OnboardingAvatarScreenEvent : OnboardingEvent("onboarding_avatar_screen")
    class OnboardingAvatarAddEvent : OnboardingEvent("onboarding_avatar_add")
    class OnboardingProfileCreateSuccessScreenEvent : OnboardingEvent("onboarding_profile_create_success_screen")
    class OnboardingJoinCompaniesScreenEvent : OnboardingEvent("onboarding_join_companies_screen")
    class OnboardingCreateNewCompanyScreenEvent : OnboardingEvent("onboarding_create_new_company_screen")
    class OnboardingCreateCompanyScreenEvent : OnboardingEvent("onboarding_create_company_screen")
    class OnboardingCompanyCreateSuccessEvent : OnboardingEvent("onboarding_company_create_success")
}
