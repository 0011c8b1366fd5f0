// Stand-in for Firebase In-App Messaging's FetchEligibleCampaignsResponse proto and its parts (firebase-inappmessaging, not served): the campaigns fetched for this device and what triggers them.
package app.fiam

class CampaignsResponse(@JvmField val messagesList: List<CampaignContent>)

class CampaignContent(
    @JvmField val triggeringConditionsList: List<TriggerCondition>,
    @JvmField val isTestCampaign: Boolean,
)

/** A trigger: an analytics event by name (empty for other kinds of trigger). */
class TriggerCondition(@JvmField val event: TriggerEvent)

class TriggerEvent(@JvmField val name: String)
