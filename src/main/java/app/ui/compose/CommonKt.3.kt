package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ThemeProvider
import app.util.extension.offsetUpward
import m1.m1_2
import q0.k3_2
import t2.j_2

/*  Bu fonksiyon bir ProgressBar gösterimi için uygulanmıştır.
 *  enabled true ise arka plan yarı saydam bir renkle kaplanır.
 * */
@Composable
fun CircularLoader(modifier: Modifier = Modifier, enabled: Boolean = false) {
    val newModifier =
        if (enabled) {
            // The padding-free order matters: fillMaxSize comes before background, so the overlay
            // covers the whole loader area. copy(alpha = 0.5f) replaces the theme colour's own
            // alpha rather than multiplying it.
            modifier.fillMaxSize().background(ThemeProvider.instance.getColors().overlay.copy(alpha = 0.5f))
        } else {
            modifier.fillMaxSize()
        }

    Box(
        modifier = newModifier,
    ) {
        // CircularProgressBar çağrımı
        k3_2.a(modifier = Modifier.align(Alignment.Center), color = ThemeProvider.instance.getColors().progressIndicator)
    }
}

/*
 * Bu fonksiyon, ortasında basit metnin gösterildiği bir ayırıcı bileşeni tanımlıyor.
 * Bu bileşen, metnin her iki yanında birer tane eşit boyutta yatay ayırıcı çizgisine sahiptir.
 *
 * @param modifier Bileşenin görünümünü özelleştirmek için kullanabileceğiniz Modifier parametresi. Varsayılan değer Modifier.
 * @param text Ayırıcı üzerinde gösterilecek metin.
 * */
@Composable
fun DividerWithText(
    modifier: Modifier = Modifier,
    text: String,
) {
    // Children without a weight are measured first, so the text takes its own width and the two
    // weighted lines split the leftover width equally. If the text fills the whole row, both lines
    // get zero width.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clip comes before background so the divider shape is applied to the drawn colour. With a
        // height of 1.dp, only the corners of that shape change.
        Box(
            modifier =
                Modifier
                    .weight(1f)
                    .height(1.dp)
                    .clip(ThemeProvider.instance.getShapes().divider)
                    .background(ThemeProvider.instance.getColors().divider),
        )

        // The 8.dp start and end padding keeps a gap between the text and each line.
        textTitleMedium(
            modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp).offsetUpward(),
            text = text,
        )

        Box(
            modifier =
                Modifier
                    .weight(1f)
                    .height(1.dp)
                    .clip(ThemeProvider.instance.getShapes().divider)
                    .background(ThemeProvider.instance.getColors().divider),
        )
    }
}

/**
 * @param modifier Ekran üzerindeki yerleşim ve boyutlandırma değiştiricileri.
 * @param elevation Kartın gölge yüksekliği.
 * @param content Karttaki içeriği oluşturan bir composable lambda fonksiyonu.
 */
@Composable
fun DraggableCard(
    modifier: Modifier = Modifier,
    elevation: Dp = 0.dp,
    content: @Composable RowScope.() -> Unit,
) {

    // fillMaxWidth is added after the caller's modifier, so it fills only the width that the
    // caller's earlier modifiers allow. With the default elevation of 0.dp, no shadow is drawn.
    Surface(
        // Surface'a modifier parametresi verilir.
        modifier =
            modifier
                .fillMaxWidth(),
        // Surface'in şekli belirlenir.
        shape = ThemeProvider.instance.getShapes().card,
        // Surface'in arka plan rengi belirlenir.
        color = ThemeProvider.instance.getColors().surface,
        // Surface'in gölge yüksekliği belirlenir.
        shadowElevation = elevation,
    ) {
        // Surface'in içeriği dikeyde ortalanmış bir satır öğesinde gösterilir.
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Surface'in içeriği burada gösterilecek olan composable lambda fonksiyonu olarak verilmelidir.
            content()
        }
    }
}

/* Bu fonksiyon, çift satır halinde özelleştirilmiş bir metin gösteren boş bir ekran bileşeni tanımlıyor.
*
* @param firstLine Üst satırda gösterilecek metin.
* @param secondLine Alt satırda gösterilecek metin.
* @param backgroundColor Arka plan rengi.
* @param enableFillScreen true ise yalnızca genişlik doldurulur ve dikey boşluk eklenir, false ise tüm ekran kaplanır; varsayılan olarak false.
* */
@Composable
fun EmptyScreenWithDoubleLineText(
    firstLine: String,
    secondLine: String,
    backgroundColor: Color = m1_2.b.e(),
    enableFillScreen: Boolean = false,
) {
    // Boş ekranın modifier'ı tanımlanıyor.
    val modifier =
        if (enableFillScreen) {
            // Background comes before padding, so the colour also covers the 32.dp and 16.dp inset
            // areas. Only this branch adds vertical padding, because the height wraps the content
            // here instead of filling the screen.
            Modifier.fillMaxWidth().background(color = backgroundColor).padding(horizontal = 32.dp, vertical = 16.dp)
        } else {
            Modifier.fillMaxSize().background(color = backgroundColor).padding(horizontal = 32.dp, vertical = 0.dp)
        }

    // Ekranın merkezine yerleştirilmiş bir Box bileşeni.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            // İçerik yatayda ortalanıyor.
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Üst satırda metin gösteren bir Composable.
            textTitleMedium(
                text = firstLine,
                textAlign = j_2.b.a(),
            )

            Spacer(modifier = Modifier.width(16.dp))

            // Alt satırda metin gösteren bir Composable.
            textTitleMediumGray(
                text = secondLine,
                textAlign = j_2.b.a(),
            )
        }
    }
}
