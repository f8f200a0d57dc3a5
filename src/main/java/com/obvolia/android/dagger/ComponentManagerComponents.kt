/*
 * Kotlin extension properties, one per component getter, each resolved statically from
 * ComponentManager's type. A read does nothing but call its getter, so it returns whatever that
 * getter returns at the time, and nothing is cached here. Being top-level, they must be imported
 * from com.obvolia.android.dagger by callers in other packages.
 */
package com.obvolia.android.dagger

/**
 * Property-style access to the components that ComponentManager holds in private fields: callers
 * read `ComponentManager.instance().xComponent`, which goes through the matching getXComponent().
 */
val ComponentManager.adminComponent get() = getAdminComponent()
/**
 * Each property's type is inferred from its getter's return type, so changing a getter's type
 * changes it for every caller.
 */
val ComponentManager.cardCreateComponent get() = getCardCreateComponent()
val ComponentManager.cardSearchComponent get() = getCardSearchComponent()
val ComponentManager.cardsComponent get() = getCardsComponent()
val ComponentManager.chatComponent get() = getChatComponent()
val ComponentManager.chatSearchComponent get() = getChatSearchComponent()
val ComponentManager.editProfileComponent get() = getEditProfileComponent()
val ComponentManager.groupCreateComponent get() = getGroupCreateComponent()
val ComponentManager.imagePickerPreviewComponent get() = getImagePickerPreviewComponent()
val ComponentManager.loginComponent get() = getLoginComponent()
val ComponentManager.mySpaceComponent get() = getMySpaceComponent()
val ComponentManager.networkComponent get() = getNetworkComponent()
val ComponentManager.orgCreateComponent get() = getOrgCreateComponent()
val ComponentManager.orgLinkComponent get() = getOrgLinkComponent()
val ComponentManager.playerComponent get() = getPlayerComponent()
val ComponentManager.trialComponent get() = getTrialComponent()
val ComponentManager.welcomeComponent get() = getWelcomeComponent()
