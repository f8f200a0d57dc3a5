/*
 * Lists the analytics events for profile actions as a sealed hierarchy, so each one is created
 * with no arguments and differs only by name. Field edits follow the "profile_<field>_change"
 * pattern, while opening, logging out and phone visibility have names of their own.
 */
package analytics.events

sealed class ProfileEvent(name: String, params: Map<String, Any?> = emptyMap()) : AnalyticsEvent2(name, params) {
    class ProfileLogoutEvent : ProfileEvent("profile_logout")
    class ProfileAvatarChangeEvent : ProfileEvent("profile_avatar_change")
    class ProfileLastNameChangeEvent : ProfileEvent("profile_last_name_change")
    class ProfileFirstNameChangeEvent : ProfileEvent("profile_first_name_change")
    class ProfileBioChangeEvent : ProfileEvent("profile_bio_change")
    class ProfileEmailChangeEvent : ProfileEvent("profile_email_change")
    class ProfileWorkEmailChangeEvent : ProfileEvent("profile_work_email_change")
    class ProfileSkillsChangeEvent : ProfileEvent("profile_skills_change")
    class ProfileSupervisorChangeEvent : ProfileEvent("profile_supervisor_change")
    class ProfilePositionChangeEvent : ProfileEvent("profile_position_change")
    class ProfileDepartmentChangeEvent : ProfileEvent("profile_department_change")
    class ProfileOpenEvent : ProfileEvent("profile_open")
    /**
     * Showing and hiding the phone are two separate event names rather than one event with a flag.
     */
    class ProfilePhoneShowEvent : ProfileEvent("profile_profile_phone_show")
    class ProfilePhoneHideEvent : ProfileEvent("profile_profile_phone_hide")
}
