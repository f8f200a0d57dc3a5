package app.ui.compose

import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.ui.d_2
import app.ui.avatar.placeholderAvatar
import app.ui.modifier.clickableItem
import app.ui.theme.AppTheme
import net.obvolia.android.R
import t0.e2_2
import t0.l_2
import t0.o_2
import t0.r2_2
import t0.w3_2
import v.a0_2
import z.i0_2
import z.k0_2

// Avatar with an optional icon badge, followed by a text field.
fun avatarWithText(
    modifier: d_2?,
    avatarPath: Long?,
    errorIcon: Int?,
    avatarSize: Float,
    textFieldHeight: Long,
    textFieldHeight2: Long,
    modePlaceholderAvatar: String?,
    title: String,
    labelText: String,
    textChange: (String) -> Unit,
    onClick: () -> Unit,
    onIconClick: () -> Unit,
    composer: l_2,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    var dirty = changed
    val restartComposer = composer.h(541672732)
    // Bit n of defaults marks parameter n as omitted: 0x1 is modifier, 0x2 is avatarPath, and so
    // on up to 0x800 for onIconClick. An omitted parameter gets a fixed group value and is never
    // compared.
    val modifierDefault = defaults and 1
    var currentModifier: d_2?
    if (modifierDefault != 0) {
        dirty = changed or 6
        currentModifier = modifier
    } else if ((changed and 0xe) == 0) {
        currentModifier = modifier
        dirty = (if (restartComposer.P(modifier)) 4 else 2) or changed
    } else {
        currentModifier = modifier
    }
    val avatarPathDefault = defaults and 2
    if (avatarPathDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.P(avatarPath)) 32 else 16)
    }
    val errorIconDefault = defaults and 4
    var currentErrorIcon: Int?
    if (errorIconDefault != 0) {
        dirty = dirty or 0x180
        currentErrorIcon = errorIcon
    } else if ((changed and 0x380) == 0) {
        currentErrorIcon = errorIcon
        dirty = dirty or (if (restartComposer.P(errorIcon)) 256 else 128)
    } else {
        currentErrorIcon = errorIcon
    }
    val avatarSizeDefault = defaults and 8
    var currentAvatarSize = avatarSize
    if (avatarSizeDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.b(avatarSize)) 2048 else 1024)
    }
    var currentTextFieldHeight = textFieldHeight
    // textFieldHeight and textFieldHeight2 are compared even when defaulted, because their
    // defaults come from the theme. Defaulting forces the value 8192 or 65536 here, and the group
    // is cleared once the theme value is read.
    if ((changed and 0xe000) == 0) {
        dirty = dirty or (if ((defaults and 0x10) == 0 && restartComposer.d(textFieldHeight)) 16384 else 8192)
    }
    var currentTextFieldHeight2 = textFieldHeight2
    if ((changed and 0x70000) == 0) {
        dirty = dirty or (if ((defaults and 0x20) == 0 && restartComposer.d(textFieldHeight2)) 131072 else 65536)
    }
    val modelDefault = defaults and 0x40
    if (modelDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (restartComposer.P(modePlaceholderAvatar)) 1048576 else 524288)
    }
    if ((defaults and 0x80) != 0) {
        dirty = dirty or 12582912
    } else if ((0x1c00000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.P(title)) 8388608 else 4194304)
    }
    if ((defaults and 0x100) != 0) {
        dirty = dirty or 100663296
    } else if ((0xe000000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.P(labelText)) 67108864 else 33554432)
    }
    if ((defaults and 0x200) != 0) {
        dirty = dirty or 805306368
    } else if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if (restartComposer.B(textChange)) 536870912 else 268435456)
    }
    var dirty1: Int
    if ((defaults and 0x400) != 0) {
        dirty1 = changed1 or 6
    } else if ((changed1 and 0xe) == 0) {
        dirty1 = changed1 or (if (restartComposer.B(onClick)) 4 else 2)
    } else {
        dirty1 = changed1
    }
    if ((defaults and 0x800) != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x70) == 0) {
        dirty1 = dirty1 or (if (restartComposer.B(onIconClick)) 32 else 16)
    }
    var currentModel: String?
    var currentAvatarPath: Long?
    // Nothing changed: skip this recomposition.
    if ((0x5b6db6db and dirty) == 306783378 && (dirty1 and 0x5b) == 18 && restartComposer.i()) {
        restartComposer.H()
        currentModel = modePlaceholderAvatar
        currentAvatarPath = avatarPath
    } else {
        restartComposer.C()
        val resolvedAvatarPath: Long?
        if ((changed and 1) != 0 && !restartComposer.K()) {
            restartComposer.H()
            if ((defaults and 0x10) != 0) {
                dirty = dirty and 0xe000.inv()
            }
            resolvedAvatarPath = avatarPath
            currentModel = modePlaceholderAvatar
            dirty = if ((defaults and 0x20) != 0) dirty and 0x70000.inv() else dirty
        } else {
            currentModifier = if (modifierDefault != 0) d_2.a_5 else currentModifier
            resolvedAvatarPath = if (avatarPathDefault != 0) null else avatarPath
            if (errorIconDefault != 0) {
                currentErrorIcon = null
            }
            // The default of 1.0 is used only on the badge icon's modifier, not on the avatar.
            currentAvatarSize = if (avatarSizeDefault != 0) 1.0F else currentAvatarSize
            if ((defaults and 0x10) != 0) {
                // Despite the name, the default is the theme's badge background. It feeds the
                // badge modifier below, not a text field.
                currentTextFieldHeight = AppTheme.colors(restartComposer, 6).badgeBackground()
                dirty = dirty and 0xe000.inv()
            }
            if ((defaults and 0x20) != 0) {
                currentTextFieldHeight2 = AppTheme.colors(restartComposer, 6).badgeBorder()
                dirty = 0x70000.inv() and dirty
            }
            if (modelDefault != 0) {
                currentModel = null
            } else {
                currentModel = modePlaceholderAvatar
            }
        }
        restartComposer.t()
        if (o_2.I()) {
            o_2.U(541672732, dirty, dirty1,
                "com.example.android.refactoring.base.ui.compose.AvatarWithText (Common.kt:876)")
        }
        // Gives 8 on the top and bottom and 16 on both sides of the row.
        val smallPadding = 8f
        val topPadding = v2.h_2.i(smallPadding)
        val bottomPadding = v2.h_2.i(smallPadding)
        val largePadding = 16f
        val rowModifier = t_2.h(
            q_2.l(currentModifier, v2.h_2.i(largePadding), topPadding, v2.h_2.i(largePadding), bottomPadding),
            0.0F, 1, null
        )
        val alignments = f1.c_2.a
        val verticalAlignment = alignments.i()
        restartComposer.y(693286680)
        val rowMeasurePolicy = i0_2.a(z.b_2.a.f(), verticalAlignment, restartComposer, 48)
        restartComposer.y(-1323940314)
        val rowKeyHash = t0.j_2.a(restartComposer, 0)
        val rowLocals = restartComposer.n()
        val nodes = c2.g_2.d_4
        val rowConstructor = nodes.a()
        val rowMaterializer = v_2.b(rowModifier)
        if (restartComposer.j() !is t0.f_2) {
            t0.j_2.c()
        }
        restartComposer.E()
        if (restartComposer.e()) {
            restartComposer.G(rowConstructor)
        } else {
            restartComposer.o()
        }
        val rowUpdater = w3_2.a(restartComposer)
        w3_2.c(rowUpdater, rowMeasurePolicy, nodes.c())
        w3_2.c(rowUpdater, rowLocals, nodes.e())
        val setRowKeyHash = nodes.b()
        // The key hash is written only when e() is true or when the stored value differs, so an
        // unchanged row does no write.
        if (rowUpdater.e() || rowUpdater.z() != rowKeyHash) {
            rowUpdater.p(rowKeyHash)
            rowUpdater.l(rowKeyHash, setRowKeyHash)
        }
        rowMaterializer.invoke(r2_2.a(r2_2.b(restartComposer)), restartComposer, 0)
        restartComposer.y(2058660585)
        val rowScope = k0_2.a
        restartComposer.y(733328855)
        val companion = d_2.a_5
        val boxMeasurePolicy = androidx.compose.foundation.layout.f_2.g(alignments.n(), false, restartComposer, 0)
        restartComposer.y(-1323940314)
        val boxKeyHash = t0.j_2.a(restartComposer, 0)
        val boxLocals = restartComposer.n()
        val boxConstructor = nodes.a()
        val boxMaterializer = v_2.b(companion)
        // Captured so the loading and error lambdas show the same placeholder that this pass
        // resolved.
        val capturedAvatarPath = resolvedAvatarPath
        if (restartComposer.j() !is t0.f_2) {
            t0.j_2.c()
        }
        restartComposer.E()
        if (restartComposer.e()) {
            restartComposer.G(boxConstructor)
        } else {
            restartComposer.o()
        }
        val boxUpdater = w3_2.a(restartComposer)
        w3_2.c(boxUpdater, boxMeasurePolicy, nodes.c())
        w3_2.c(boxUpdater, boxLocals, nodes.e())
        val setBoxKeyHash = nodes.b()
        if (boxUpdater.e() || boxUpdater.z() != boxKeyHash) {
            boxUpdater.p(boxKeyHash)
            boxUpdater.l(boxKeyHash, setBoxKeyHash)
        }
        boxMaterializer.invoke(r2_2.a(r2_2.b(restartComposer)), restartComposer, 0)
        restartComposer.y(2058660585)
        val boxScope = androidx.compose.foundation.layout.h_2.a
        val avatarModifier = j1.e_2.a(
            androidx.compose.foundation.layout.c_2.b(
                t_2.r(
                    clickableItem(companion, onClick, 0L, false, false, 0.0F, restartComposer,
                        ((dirty1 shl 3) and 0x70) or 6, 30),
                    v2.h_2.i(96)
                ),
                1.0F, false, 2, null
            ),
            AppTheme.shapes(restartComposer, 6).avatar()
        )
        // Shown while the avatar image is loading.
        val loadingContent: (u5.o_2, u5.b_2.c_2.c_3, l_2, Int) -> Unit = { _, _, innerComposer, innerChanged ->
            if ((innerChanged and 0x281) == 128 && innerComposer.i()) {
                innerComposer.H()
            } else {
                if (o_2.I()) {
                    o_2.U(377254124, innerChanged, -1,
                        "com.example.android.refactoring.base.ui.compose.AvatarWithText.<anonymous>.<anonymous>.<anonymous> (Common.kt:886)")
                }
                placeholderAvatar(null, R.drawable.profile_placeholder, capturedAvatarPath, title,
                    AppTheme.typography(innerComposer, 6).avatarInitials(), innerComposer, 48, 1)
                if (o_2.I()) {
                    o_2.T()
                }
            }
        }
        val loading = b1.c_2.e(377254124, true, loadingContent, restartComposer, 54)
        // Shown when the avatar image fails to load.
        val errorContent: (u5.o_2, u5.b_2.c_2.b_3, l_2, Int) -> Unit = { _, _, innerComposer, innerChanged ->
            if ((innerChanged and 0x281) == 128 && innerComposer.i()) {
                innerComposer.H()
            } else {
                if (o_2.I()) {
                    o_2.U(1529336950, innerChanged, -1,
                        "com.example.android.refactoring.base.ui.compose.AvatarWithText.<anonymous>.<anonymous>.<anonymous> (Common.kt:894)")
                }
                placeholderAvatar(null, R.drawable.profile_placeholder, capturedAvatarPath, title,
                    AppTheme.typography(innerComposer, 6).avatarInitials(), innerComposer, 48, 1)
                if (o_2.I()) {
                    o_2.T()
                }
            }
        }
        val error = b1.c_2.e(1529336950, true, errorContent, restartComposer, 54)
        // Shifting by 18 moves modePlaceholderAvatar's group (0x380000) to 0xe, the slot of the
        // first argument of the image call. The same shift brings title's group (0x1c00000) to
        // 0x70 for labeledTextField.
        val modelFlags = dirty shr 18
        u5.m_2.a(currentModel, "avatar", avatarModifier, loading, null, error, null, null, null, null, null, 0.0F,
            null, 0, restartComposer, (modelFlags and 0xe) or 0x30c30, 0, 16336)
        // Every y call in this block is matched by a later O call, in reverse order. The badge
        // branch closes its own three groups before the shared closes run, so both branches leave
        // the same depth.
        restartComposer.y(-2018260667)
        val badgeIcon = currentErrorIcon
        if (badgeIcon != null) {
            val badgeSize = t_2.r(companion, v2.h_2.i(32))
            val badgeOffset = 70f
            val badgeModifier = v.e_2.f(
                androidx.compose.foundation.b_2.b(
                    j1.e_2.a(
                        androidx.compose.foundation.layout.n_2.b(badgeSize, v2.h_2.i(badgeOffset), v2.h_2.i(badgeOffset)),
                        g0.g_2.f()
                    ),
                    currentTextFieldHeight, null, 2, null
                ),
                v2.h_2.i(2), currentTextFieldHeight2, g0.g_2.f()
            )
            // currentAvatarPath is set in both branches so that the restart lambda always captures
            // a definite value.
            currentAvatarPath = capturedAvatarPath
            // onIconClick's group already sits at 0x70, which is clickableItem's second-argument
            // slot, so no shift is needed.
            val clickableBadge = clickableItem(badgeModifier, onIconClick, 0L, false, false, 0.0F, restartComposer,
                dirty1 and 0x70, 30)
            val center = alignments.e()
            restartComposer.y(733328855)
            val badgeMeasurePolicy = androidx.compose.foundation.layout.f_2.g(center, false, restartComposer, 6)
            restartComposer.y(-1323940314)
            val badgeKeyHash = t0.j_2.a(restartComposer, 0)
            val badgeLocals = restartComposer.n()
            val badgeConstructor = nodes.a()
            val badgeMaterializer = v_2.b(clickableBadge)
            if (restartComposer.j() !is t0.f_2) {
                t0.j_2.c()
            }
            restartComposer.E()
            if (restartComposer.e()) {
                restartComposer.G(badgeConstructor)
            } else {
                restartComposer.o()
            }
            val badgeUpdater = w3_2.a(restartComposer)
            w3_2.c(badgeUpdater, badgeMeasurePolicy, nodes.c())
            w3_2.c(badgeUpdater, badgeLocals, nodes.e())
            val setBadgeKeyHash = nodes.b()
            if (badgeUpdater.e() || badgeUpdater.z() != badgeKeyHash) {
                badgeUpdater.p(badgeKeyHash)
                badgeUpdater.l(badgeKeyHash, setBadgeKeyHash)
            }
            badgeMaterializer.invoke(r2_2.a(r2_2.b(restartComposer)), restartComposer, 0)
            restartComposer.y(2058660585)
            val iconModifier = j1.k_2.a(t_2.r(companion, v2.h_2.i(24)), currentAvatarSize)
            // Shifting by 6 moves errorIcon's group from 0x380 to 0xe, matching badgeIcon as the
            // first argument.
            a0_2.a(f2.e_2.c(badgeIcon, restartComposer, (dirty shr 6) and 0xe), null, iconModifier, null, null, 0.0F,
                null, restartComposer, 56, 120)
            restartComposer.O()
            restartComposer.s()
            restartComposer.O()
            restartComposer.O()
        } else {
            currentAvatarPath = capturedAvatarPath
        }
        restartComposer.O()
        restartComposer.O()
        restartComposer.s()
        restartComposer.O()
        restartComposer.O()
        val fieldModifier = t_2.h(q_2.m(companion, v2.h_2.i(largePadding), 0.0F, 0.0F, 0.0F, 14, null), 0.0F, 1, null)
        restartComposer.y(181218494)
        // The group equals 0x20000000 only when B reported textChange as different. Otherwise the
        // stored lambda is reused, so labeledTextField gets the same instance on each pass.
        val textChangeChanged = (dirty and 0x70000000) == 536870912
        var onValueChange: Any? = restartComposer.z()
        // A lambda is also created when the slot still holds the value that l_2.a.a() returns.
        if (textChangeChanged || onValueChange == l_2.a.a()) {
            onValueChange = { it: String ->
                textChange.invoke(it)
            }
            restartComposer.p(onValueChange)
        }
        @Suppress("UNCHECKED_CAST")
        val rememberedTextChange = onValueChange as (String) -> Unit
        restartComposer.O()
        // Shifting by 9 moves labelText's group (0xe000000) to 0x70000, the sixth argument slot.
        // 0x186 fixes the groups of the modifier and the literal 2.
        labeledTextField(fieldModifier, title, 2, null, rememberedTextChange, labelText, restartComposer,
            (modelFlags and 0x70) or 0x186 or ((dirty shr 9) and 0x70000), 8)
        restartComposer.O()
        restartComposer.s()
        restartComposer.O()
        restartComposer.O()
        if (o_2.I()) {
            o_2.T()
        }
    }
    val scope = restartComposer.k()
    if (scope != null) {
        val finalModifier = currentModifier
        val finalAvatarPath = currentAvatarPath
        val finalErrorIcon = currentErrorIcon
        val finalAvatarSize = currentAvatarSize
        val finalTextFieldHeight = currentTextFieldHeight
        val finalTextFieldHeight2 = currentTextFieldHeight2
        val finalModel = currentModel
        // The restart lambda passes the resolved values, the original defaults and changed with
        // bit 0 set, which sends the next call down the branch that does not resolve defaults.
        scope.a { nextComposer: l_2, _: Int ->
            avatarWithText(finalModifier, finalAvatarPath, finalErrorIcon, finalAvatarSize, finalTextFieldHeight,
                finalTextFieldHeight2, finalModel, title, labelText, textChange, onClick, onIconClick, nextComposer,
                e2_2.a(changed or 1), e2_2.a(changed1), defaults)
        }
    }
}

fun bottomSheetDragHandle(composer: l_2, changed: Int) {
    val restartComposer = composer.h(-1079102892)
    // This composable takes no parameters, so a pass is skipped only when the caller sent no flags
    // and i() allows it.
    if (changed == 0 && restartComposer.i()) {
        restartComposer.H()
    } else {
        if (o_2.I()) {
            o_2.U(-1079102892, changed, -1,
                "com.example.android.refactoring.base.ui.compose.BottomSheetDragHandle (Common.kt:1408)")
        }
        a0_2.a(
            p1.c_2(AppTheme.colors(restartComposer, 6).dragHandle(), null), null,
            j1.e_2.a(
                t_2.i(t_2.v(q_2.k(d_2.a_5, 0.0F, v2.h_2.i(16), 1, null), v2.h_2.i(45)), v2.h_2.i(8)),
                g0.g_2.c(v2.h_2.i(5))
            ),
            null, null, 0.0F, null, restartComposer, 56, 120
        )
        if (o_2.I()) {
            o_2.T()
        }
    }
    val scope = restartComposer.k()
    if (scope != null) {
        // Bit 0 is set so that the restarted call is told apart from a fresh call.
        scope.a { nextComposer: l_2, _: Int ->
            bottomSheetDragHandle(nextComposer, e2_2.a(changed or 1))
        }
    }
}
