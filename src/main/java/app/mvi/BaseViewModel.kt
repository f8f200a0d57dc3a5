package app.mvi

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import androidx.compose.runtime.State as ComposeState

/**
 * Базовая ViewModel для управления состоянием, событиями и действиями.
 *
 * @param State Состояние интерфейса.
 * @param Event События взаимодействия с интерфейсом.
 * @param Action Действия, которые выходят за рамки изменения состояния интерфейса.
 */
abstract class BaseViewModel<State : UiState, Event : ViewEvent, Action : AndroidInjector> : ViewModel() {

    // Начальное состояние UI, ленивое создание
    private val initialState: State by lazy { createInitialState() }

    // Изменяемое состояние UI
    private val mutableState: MutableState<State> = mutableStateOf(initialState)

    // Открытое состояние UI, неизменяемое для подписчиков
    val state: ComposeState<State> = mutableState

    // Изменяемый поток событий, который будет эмитировать события
    private val eventChannel: MutableSharedFlow<Event> = MutableSharedFlow()

    // Канал для отправки действий, которые не связаны с изменением состояния напрямую
    private val actionChannel = Channel<Action>()

    // Флоу для подписчиков, который будет получать действия по мере их отправки
    val actionFlow = actionChannel.receiveAsFlow()

    // Абстрактный метод для обработки события
    abstract fun handleEvent(event: Event)

    // Создание начального состояния
    abstract fun createInitialState(): State

    /**
     * This block comes after the property declarations, so eventChannel already exists when
     * collection starts. Building mutableState has already forced initialState, so
     * createInitialState runs inside the base constructor and must not read subclass properties.
     */
    init {
        collectEvents() // Начинаем слушать события, как только создается ViewModel
    }

    // Отправка действия в канал
    protected fun setAction(builder: () -> Action) {
        // The builder runs right away on the caller's thread, so it sees the state as it is at
        // call time.
        val action = builder()
        viewModelScope.launch {
            // The channel has no buffer, so send suspends until a collector of actionFlow takes
            // the action. Each action goes to one collector only.
            actionChannel.send(action)
        }
    }

    /**
     * As setAction: the screens' name for sending a one-off action.
     */
    protected fun sendAction(builder: () -> Action) = setAction(builder)

    /**
     * Асинхронная отправка события в поток событий.
     */
    fun sendEvent(event: Event) {
        viewModelScope.launch {
            // The flow has no replay and no buffer. An event sent while nothing is collecting is
            // dropped, not kept for later.
            eventChannel.emit(event)
        }
    }

    /**
     * Обновляет текущее состояние UI, применяя к нему функцию-редьюсер.
     */
    protected fun setState(reducer: State.() -> State) {
        val newState = state.value.reducer()
        // mutableStateOf compares values structurally, so writing a state equal to the current one
        // notifies no readers.
        mutableState.value = newState
    }

    /**
     * As setState, for reducers that take the current state as their argument.
     */
    protected fun reduceState(reducer: (State) -> State) {
        mutableState.value = reducer(state.value)
    }

    /**
     * Подписывается на события UI и передаёт их в handleEvent.
     */
    private fun collectEvents() {
        viewModelScope.launch {
            // Events are handled one at a time, in the order they are collected.
            eventChannel.collect { handleEvent(it) }
        }
    }
}
