package app.injection

// The names MySpaceScreenContent sends its taps under, each the MySpaceTab event it stands for.
typealias MySpaceWorkspaceTab = MySpaceTab.OpenOrgsPicker
typealias MySpaceWorkspaceMenuTab = MySpaceTab.EditOrg
typealias MySpaceWaitingTab = MySpaceTab.OpenAdminPanel
typealias MySpaceUsersTab = MySpaceTab.OpenOrgUsers
typealias MySpaceGroupsTab = MySpaceTab.OpenWeltaLia
typealias MySpaceAdminTab = MySpaceTab.OpenAdmin
typealias MySpaceProfileTab = MySpaceTab.OpenProfile
typealias MySpaceFilesTab = MySpaceTab.OpenAllFiles
typealias MySpaceLearningTab = MySpaceTab.OpenLearning
typealias MySpaceSettingsTab = MySpaceTab.OpenSettings
typealias MySpaceHelpTab = MySpaceTab.OpenHelpAndFeedback
typealias MySpaceSendFeedbackTab = MySpaceTab.WriteUs
