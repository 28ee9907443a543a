package app.editor.viewmodel

import app.monetization.Analytics
import app.monetization.TrueHolder
import app.monetization.ValueHolder
import app.feature.usecase.UseCase
import app.model.Fontface
import app.model.Photo
import d.o.n
import f.a.j_2

internal class FontsViewModel(private val fontList: UseCase<Unit, j_2<List<Fontface>>>,
                              private val userTracker: Analytics) : BaseViewModel() {
  val photo = n<Photo>()
  /**
   * Plain var filled by FontsListConsumer. It stays empty until fonts arrive, and changes notify
   * no observer.
   */
  var fonts: List<Fontface> = emptyList()
  val openFontsEvent = n<TrueHolder>()
  val applyFontEvent = n<TrueHolder>()
  val closeEvent = n<TrueHolder>()
  val doneEvent = n<TrueHolder>()
  val fontsEvent = n<ValueHolder<List<Fontface>>>()
}
