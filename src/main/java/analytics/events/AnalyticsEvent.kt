/*
 * Each nested class is a parameterless event that passes its fixed name up to AnalyticsEvent2, so
 * its params stay the empty map and AnalyticsManagerImpl logs it with an empty bundle. A tag like
 * card_liked is therefore the only thing that tells two logged events apart.
 */
package analytics.events

/**
 * Card, chat and member actions, each logged under the snake_case form of its class name.
 * ApproveUser and RejectUser are sign-up decisions, so they are AnalyticsEvent3 events.
 */
sealed class AnalyticsEvent(name: String) : AnalyticsEvent2(name) {
    /**
     * Subclasses AnalyticsEvent3 rather than AnalyticsEvent, so it is an AnalyticsEvent3 and
     * visitSignup's parameter type accepts it.
     */
    class ApproveUser : AnalyticsEvent3("approve_user")
    class CardArchived : AnalyticsEvent("card_archived")
    class CardClosed : AnalyticsEvent("card_closed")
    class CardCopied : AnalyticsEvent("card_copied")
    class CardCreate : AnalyticsEvent("card_create")
    class CardLiked : AnalyticsEvent("card_liked")
    class CardOpened : AnalyticsEvent("card_opened")
    class CardSaved : AnalyticsEvent("card_saved")
    class CardUnliked : AnalyticsEvent("card_unliked")
    /**
     * Logged as chat_opened, a different name from the chat_opened_private and chat_opened_other
     * events of the ChatOpened class in ChatEvents.kt.
     */
    class ChatOpened : AnalyticsEvent("chat_opened")
    class CheckAdded : AnalyticsEvent("check_added")
    class EstimateRemoved : AnalyticsEvent("estimate_removed")
    class EstimateSet : AnalyticsEvent("estimate_set")
    class ExecutionAccepted : AnalyticsEvent("execution_accepted")
    class FileAttached : AnalyticsEvent("file_attached")
    /**
     * Logged under the same name as AnalyticsEvent3.InviteLinkClickEvent, so both arrive as one
     * event name.
     */
    class InviteLinkClickEvent : AnalyticsEvent("invite_link_click_event")
    class InviteLinkOpenEvent : AnalyticsEvent("invite_link_open_event")
    class LinkCopied : AnalyticsEvent("link_copied")
    class OpenedEvent : AnalyticsEvent("opened_event")
    class OptionChecked : AnalyticsEvent("option_checked")
    class OptionReload : AnalyticsEvent("option_reload")
    class OptionUnchecked : AnalyticsEvent("option_unchecked")
    class RejectUser : AnalyticsEvent3("reject_user")
    class SaveAssigneeClick : AnalyticsEvent("save_assignee_click")
    class TextEntered : AnalyticsEvent("text_entered")
    class VoteAdded : AnalyticsEvent("vote_added")
    /**
     * VoteUpEvent and VoteDownEvent log vote_up_event and vote_down_event, names distinct from
     * VotedUp's voted_up and VotedDown's voted_down.
     */
    class VoteDownEvent : AnalyticsEvent("vote_down_event")
    class VoteUpEvent : AnalyticsEvent("vote_up_event")
    class VotedDown : AnalyticsEvent("voted_down")
    class VotedUp : AnalyticsEvent("voted_up")
}
