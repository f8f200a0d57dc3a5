package app.cards.ui

import androidx.compose.foundation.layout.r
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import m0.b_2
import o0.e_2
import q0.d2_2

/**
 * Lambdas held in an object are created once, so every recomposition receives the same instances.
 */
object CommonTasksLiteScreenContentLambdas {
    internal val contentLambda1: @Composable () -> Unit = {
        Icon(
            imageVector = e_2.a(b_2.a),
            contentDescription = "Done",
            modifier = Modifier.r(d2_2.a.g()),
        )
    }

    /**
     * Same icon and description as contentLambda1.
     */
    internal val contentLambda2: @Composable () -> Unit = {
        Icon(
            imageVector = e_2.a(b_2.a),
            contentDescription = "Done",
            modifier = Modifier.r(d2_2.a.g()),
        )
    }
}
