package text.util

/**
 * [transform] 이 있으면 변환 결과를, 없으면 [element] 자체를 [appendable] 에 추가합니다.
 */
internal fun <T> appendElement(appendable: Appendable, element: T, transform: ((T) -> CharSequence)?) {
    // A null element matches the nullable CharSequence check, so Appendable.append(null) writes
    // the text "null".
    when {
        transform != null -> appendable.append(transform(element))
        element is CharSequence? -> appendable.append(element)
        element is Char -> appendable.append(element)
        else -> appendable.append(element.toString())
    }
}
